/*
 * Message center list with pull-down refresh and paged load-more, each fetching ten messages per
 * page. Tapping a message marks it read, opens a screen chosen by its type, and decrements an
 * unread count kept in a sticky broadcast. Single and bulk deletes share one confirm dialog; its
 * view's tag ("del_sin" or "del_all") and selectedPosition tell the confirm button what to delete.
 * Read message ids are kept in readIds, loaded from preferences at start and saved back on
 * leaving.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jq.ralmetia.adapter.NewsAdapter;
import com.jq.ralmetia.adapter.OnItemDeleteListener;
import com.jq.ralmetia.bean.MessageInfo;
import com.jq.ralmetia.bean.MessageInfoUser;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles clicks, item and long clicks, adapter delete requests and list refresh
 * callbacks.
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , OnItemDeleteListener, XListViewListener {

    private ImageView backButton;
    private TextView titleText;
    XListView listView;
    List<MessageInfoUser> messages;
    NewsAdapter messageAdapter;
    private String userId;
    private Dialog deleteDialog;
    View deleteDialogView;
    private TextView cancelDeleteButton;
    private TextView confirmDeleteButton;
    private TextView deleteAllButton;
    LoadingDialog loadingDialog;
    ApiClient apiClient;
    /**
     * Index into messages chosen for single delete; used by the confirm button and by request 202
     * in onActivityResult.
     */
    int selectedPosition;
    /**
     * Ids of messages marked read, saved as JSON under "read_ids".
     */
    List<Integer> readIds;
    int messageType;
    int pageSize = 10;

    /**
     * One-based page number sent to the load tasks.
     */
    private int pageIndex = 1;

    /**
     * 加载用户ID
     */
    private void loadUserId() {
        userId = PrefsHelper.getInstance("user").getString(this, "userId");
    }

    private Handler handler = new NewsHandler(this);

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 with page size 10.
        pageIndex = 1;
        if (!"".equals(userId)) {
            LoadingDialog.setShowing(false);
            new MessageListTask(NewsActivity.this).execute(userId, "10", "1");
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void deleteItem(int position) {
        ((TextView) deleteDialogView.findViewById(R.id.del_tip)).setText("确定删除此消息吗?");
        // The tag tells the confirm button this is a single delete of selectedPosition.
        deleteDialogView.setTag("del_sin");
        deleteDialog.show();
        selectedPosition = position;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Next page from the number already loaded: 23 messages give 23/10 + 1 = page 3, and 20
        // messages also give page 3.
        pageIndex = messages.size() / pageSize + 1;
        if (!"".equals(userId)) {
            new MoreMessagesTask(NewsActivity.this).execute(userId, "10", pageIndex+"");
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 绑定视图
     */
    protected void bindNewsViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.titletext);
        listView = (XListView) findViewById(R.id.listview_news);
        // One dialog view serves both delete modes; only its tip text and tag change.
        deleteDialogView = View.inflate(this, R.layout.dialog_del_news, null);
        confirmDeleteButton = (TextView) deleteDialogView.findViewById(R.id.del_yes);
        cancelDeleteButton = (TextView) deleteDialogView.findViewById(R.id.del_no);
        deleteAllButton = (TextView) findViewById(R.id.righttext);
    }

    /**
     * 设置消息列表
     */
    protected void setupNewsList() {
        //设置标题内容
        titleText.setText("消息中心");
        deleteAllButton.setText("一键删除");
        deleteAllButton.setVisibility(View.VISIBLE);
        apiClient = new ApiClient(this);
        //设置对话框视图
        deleteDialog = new Dialog(this, R.style.mydialog);
        deleteDialog.setContentView(deleteDialogView);
        //初始化消息集合
        messages = new ArrayList<MessageInfoUser>();

        //初始化消息适配器
        messageAdapter = new NewsAdapter(this, messages, this);

        //设置空View
        listView.setEmptyView(findViewById(R.id.empty));

        //设置适配器
        listView.setAdapter(messageAdapter);

        //读取已阅读id列表数据
        String read_ids = PrefsHelper.getInstance("new").getString(this, "read_ids");

        Gson gs = new Gson();

        // A missing or empty stored value parses to null, which the next line replaces with an
        // empty list.
        readIds = gs.fromJson(read_ids, new IntegerListTypeTokenA(this).getType());

        if (null == readIds) readIds = new ArrayList<Integer>();

        backButton.setOnClickListener(this);

        listView.setOnItemClickListener(this);

        listView.setOnItemLongClickListener(this);

        listView.setXListViewListener(this);

        // Load-more starts disabled.
        listView.setPullLoadEnable(false);

        confirmDeleteButton.setOnClickListener(this);

        cancelDeleteButton.setOnClickListener(this);

        deleteAllButton.setOnClickListener(this);

        LoadingDialog.setShowing(true);
        // First page, size 10, shown behind the loading dialog.
        new MessageListTask(this).execute(userId, "10", "1");

    }

    /**
     * 绑定视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        loadUserId();
        bindNewsViews();
        setupNewsList();
    }

    @Override
    public void onBackPressed() {
        Gson gs = new Gson();
        // Stores the read ids before leaving so they survive the next start.
        String readIdsString = gs.toJson(readIds, new IntegerListTypeTokenB(NewsActivity.this).getType());
        PrefsHelper.getInstance("new").putString(this, "read_ids", readIdsString);
        // cmd 2 is broadcast on the app's action, and then HomeActivity is opened with "to" set to
        // 5.
        Intent intent = new Intent("com.jq.ralmetia");
        intent.putExtra("cmd", 2);
        sendBroadcast(intent);
        Intent intent2 = new Intent(NewsActivity.this, HomeActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("to", 5);
        startActivity(intent2);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.del_yes:
                // Delete-all sends only the user id; a single delete sends only the message's
                // user-link id.
                if (TextUtils.equals((CharSequence) deleteDialogView.getTag(), "del_all")) {
                    String pre_userId = PrefsHelper.getInstance("user").getString(this, "userId");
                    new DeleteMessageTask(this).execute(pre_userId, "");
                } else if (TextUtils.equals((CharSequence) deleteDialogView.getTag(), "del_sin")) {
                    new DeleteMessageTask(this).execute("", messages.get(selectedPosition).getMessageInfoUserId() + "");
                }
                deleteDialog.dismiss();
                break;
            case R.id.del_no:
                deleteDialog.dismiss();
                break;
            case R.id.righttext:
                // Delete-all is refused on an empty list, so the dialog never opens with nothing
                // to delete.
                if (messages.isEmpty()) {
                    Toast.makeText(NewsActivity.this, "没有消息可删除哦!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((TextView) deleteDialogView.findViewById(R.id.del_tip)).setText("确定删除所有消息吗?");
                deleteDialogView.setTag("del_all");
                deleteDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

        // Position 0 is skipped and messages are read at index - 1, so list positions are shifted
        // by one row.
        if (index == 0) {
            return;
        }
        if (index - 1 < messages.size()) {
            messageType = messageAdapter.getItem(index - 1).getMessageInfo().getMessageinfoType();
            MessageInfo messageInfo = messageAdapter.getItem(index - 1).getMessageInfo();
            //标记消息已读
            new DeleteTask(this).execute("2", userId, messageAdapter.getItem(index - 1).getMessageInfoUserId() + "");
            // Type 1 opens the detail screen, types 2 to 4 load the linked order by poId, and type
            // 5 opens the report screen.
            if (1 == messageType) {
                Intent intent = new Intent(NewsActivity.this, NewDetailActivity.class);
                intent.putExtra("messageInfo", messageInfo);
                startActivity(intent);
            } else if (2 == messageType) {//打开处方详情
                new ProductOrderTask(NewsActivity.this).execute(userId, messageAdapter.getItem(index - 1).getPoId() + "");
            } else if (3 == messageType) {
                new ProductOrderTask(NewsActivity.this).execute(userId, messageAdapter.getItem(index - 1).getPoId() + "");
            } else if (4 == messageType) {
                new ProductOrderTask(NewsActivity.this).execute(userId, messageAdapter.getItem(index - 1).getPoId() + "");
            } else if (5 == messageType) {
                startActivity(new Intent(NewsActivity.this, ReportActivity.class));

            }
            //判断状态
            if (2 != messageAdapter.getItem(index - 1).getState()) {
                // Only a message whose state is not yet 2 is counted; its id is added once, and
                // state 2 keeps a second tap from decrementing again.
                if (!readIds.contains(messageAdapter.getItem(index - 1).getMessageInfoUserId())) {
                    readIds.add(messageAdapter.getItem(index - 1).getMessageInfoUserId());
                }
                messageAdapter.getItem(index - 1).setState(2);
                // Registering a null receiver returns the current sticky intent on this action,
                // which holds the unread count as a string.
                Intent msgIntent = registerReceiver(null, new IntentFilter("com.jq.ralmetia"));
                Bundle bundle = msgIntent.getExtras();
                // The count is decremented by one, so a stored "5" is re-sent as "4".
                int m = Integer.valueOf(bundle.getString("num", "")) - 1;
                Intent intent = new Intent("com.jq.ralmetia");
                intent.putExtra("num", m + "");
                intent.putExtra("cmd", 1);
                // Sent as sticky with cmd 1, so later readers see the new count.
                sendStickyBroadcast(intent);
            }
        } else if (index - 1 == messages.size()) {
            // The row just after the last message starts load-more.
            listView.startLoadMore();
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the message rows are ignored and not consumed.
        if (position < 1 || position - 1 >= messages.size()) {
            return false;
        }
        ((TextView) deleteDialogView.findViewById(R.id.del_tip)).setText("确定删除此消息吗?");
        deleteDialogView.setTag("del_sin");
        deleteDialog.show();
        // Stored as a messages index, matching how the confirm button and request 202 use it.
        selectedPosition = position - 1;
        return true;
    }

    //返回页面时刷新列表显示
    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws rows whose state changed while another screen was on top.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; any other result is ignored.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 201:
                    //读取用户id
                    loadUserId();
                    //判断是否登录
                    if (!"".equals(userId)) {
                        onRefresh();
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 202:
                    // Removes the message picked earlier from the backing list.
                    messages.remove(selectedPosition);
                    break;
                default:
                    // Any other request code returning OK closes this screen.
                    finish();
                    break;
            }
        }
    }

}
