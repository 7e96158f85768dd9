/*
 * Lists the signed-in user's consultations in a paged pull-to-refresh list and, when one is
 * tapped, opens a text chat, voice call or video call with its doctor. onCreate runs initView and
 * then initData, which reads the stored user id and either starts the login screen or starts a
 * first-page ConsultLoadTask. Refresh and load-more send the user id, page index and page size as
 * strings to ConsultLoadTask or ConsultMoreTask. The consults list is shared with the adapter, and
 * its size drives both paging and the mapping from tapped rows to items.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.jq.ralmetia.adapter.InterrogationAdapter;
import com.jq.ralmetia.bean.UserInterrogation;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的咨询
 */
public class MyConsultActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {

	private Button goConsultDoctorButton;// 去找医生按钮
	private ImageView backButton;
	private TextView titleView;
	XListView consultList;
	LinearLayout emptyLayout;
	LoadingDialog loadingDialog;
	/**
	 * Rows asked for per request; onLoadMore also divides by it to find the next page.
	 */
	int pageSize = 10;
	private int pageIndex = 1;
	private String userId = "";
	/**
	 * Backing list handed to the adapter in initData; onLoadMore and onItemClick read its size.
	 */
	List<UserInterrogation> consults = new ArrayList<UserInterrogation>();
	private UserInterrogation selectedConsult = new UserInterrogation();

	InterrogationAdapter consultAdapter = null;

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1, whatever was loaded before.
		pageIndex = 1;
		// An empty user id means nobody is signed in, so no request is sent.
		if (!"".equals(userId)) {
			LoadingDialog.show(false);
			ConsultLoadTask consultTask = new ConsultLoadTask(this);
			// Arguments go as strings in the order user id, page index, page size.
			consultTask.execute(new String[] { userId, "" + this.pageIndex, "" + this.pageSize });
		}
	}
	@Override
	public void onLoadMore() {
		// The next page comes from the rows already held: 20 rows with page size 10 gives 20 / 10
		// + 1 = 3, while a partial 15 rows gives 15 / 10 + 1 = 2.
		pageIndex = consults.size() / pageSize + 1;
		if (!"".equals(userId)) {
			LoadingDialog.show(false);
			ConsultMoreTask consultTask = new ConsultMoreTask(this);
			consultTask.execute(new String[] { userId, "" + this.pageIndex, "" + this.pageSize });
		}
	}
	/**
	 * Views are looked up by id, so this must run after setContentView and before initData, which
	 * uses them.
	 */
	protected void initView() {
		goConsultDoctorButton = (Button) findViewById(R.id.go_consult_doctor);
		backButton = (ImageView)findViewById(R.id.btn_back);
		titleView = (TextView)findViewById(R.id.titletext);
		consultList = (XListView) findViewById(R.id.myconsult_list);
		consultList.setOnItemClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.ll);
		emptyLayout.setVisibility(View.GONE);
	}

	protected void initData() {
		consultAdapter = new InterrogationAdapter(this, consults);

		goConsultDoctorButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("我的咨询");
		
		consultList.setAdapter(consultAdapter);
		consultList.setXListViewListener(this);
		// Pulling to load more starts off, but tapping the row past the last item still starts a
		// load in onItemClick.
		consultList.setPullLoadEnable(false);
		
		userId = PrefsHelper.getInstance("user").getString(MyConsultActivity.this, "userId");
		if ("".equals(userId)) {
			// Request code 201; no result handler is shown here, and onResume picks up the id once
			// login has stored it.
			startActivityForResult(new Intent(MyConsultActivity.this,
					LoginTwoActivity.class), 201);
		} else if (!"".equals(userId)) {
			// The first load passes true to LoadingDialog.show, while refresh and load-more pass
			// false.
			LoadingDialog.show(true);
			ConsultLoadTask consultTask = new ConsultLoadTask(this);
			consultTask.execute(new String[] { userId, "" + this.pageIndex, "" + this.pageSize });
		} else if (("1").equals(PrefsHelper.getInstance("user").getString(MyConsultActivity.this, "user"))) {
			PrefsHelper.getInstance("user").remove(this,"user");
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.go_consult_doctor:
			Intent intent = new Intent(MyConsultActivity.this, FamilyDoctorActivity.class);
			intent.putExtra("lx", "1");
			startActivity(intent);
		    break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myconsult);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		consultAdapter.clearImageCache();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and items are read at position - 1, so list row n maps to consults
		// index n - 1.
		if (position == 0)
			return;
		if (position - 1 < consults.size()) {
			selectedConsult = consults.get(position - 1);
		} else {
			// With 10 consults, position 11 is the row just past the last item; tapping it starts
			// a load of more rows.
			if (position - 1 == consults.size()) {
				consultList.startLoadMore();
			}
			return;
		}
		// Guards the doctor fields read by every branch below.
		if (selectedConsult == null || selectedConsult.getProductOrder().getDoctor() == null) {
			Toast.makeText(this, "无效的咨询服务", Toast.LENGTH_SHORT).show();
			return;
		}
		// The type is turned into a string so the switch can match "1", "2" and "3"; any other
		// type does nothing.
		switch (selectedConsult.getInterrogationType() + "") {
			case "1":// 图文问答
				if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(this, "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ChatActivity.class);
                    // The doctor's account is passed through BannerHelper.toChatAccount before it
                    // is used as the chat user id.
                    intent.putExtra("userId", BannerHelper.toChatAccount(selectedConsult.getProductOrder().getDoctor().getAccount()));
                    intent.putExtra("name", selectedConsult.getProductOrder().getDoctor().getName());
                    intent.putExtra("doctorPhoto", selectedConsult.getProductOrder().getDoctor().getPhotoUrl());
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }
				break;
            case "2":// 语音问答
            	if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(this, "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    // isComingCall false marks this as a call the user places.
                    startActivity(new Intent(this, VoiceCallActivity.class)
                            .putExtra("username", BannerHelper.toChatAccount(selectedConsult.getProductOrder().getDoctor().getAccount()))
                            .putExtra("isComingCall", false)
                            .putExtra("name", selectedConsult.getProductOrder().getDoctor().getName())
                            .putExtra("doctorPhoto", selectedConsult.getProductOrder().getDoctor().getPhotoUrl()));
                }
				break;
            case "3":// 视频问答
            	if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(this, "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, VideoCallActivity.class)
                            .putExtra("username", BannerHelper.toChatAccount(selectedConsult.getProductOrder().getDoctor().getAccount()))
                            .putExtra("isComingCall", false)
                            .putExtra("name", selectedConsult.getProductOrder().getDoctor().getName()));
                }
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only if no id was known before; once an id is set, resuming does not refresh.
		if ("".equals(userId)) {
			userId = PrefsHelper.getInstance("user").getString(MyConsultActivity.this, "userId");
			if (!"".equals(userId)) {
				onRefresh();
			}
		}
	}
}
