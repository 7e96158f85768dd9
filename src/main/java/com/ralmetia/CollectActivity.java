/*
 * Shows the current user's collected articles in a pull-to-refresh list and lets them pick
 * articles to remove from the collection. onCreate runs initViews before initData because initData
 * uses the views that initViews looks up. initData reads the user ID from preferences and starts
 * CollectLoadTask for the first page. onRefresh reloads from page 1 and onLoadMore appends through
 * CollectMoreTask. The "管理" button puts the shared adapter into edit mode, and the adapter's
 * selectedIds set is what cancel_collect joins into the delIds string for CancelCollectTask.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.adapter.InformationListAdapter;
import com.jq.ralmetia.bean.Information.ArticleListEntity;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {

	private ImageView backButton;
	private TextView titleText;

	private TextView rightText;
	XListView listView;
	InformationListAdapter adapter;
	List<ArticleListEntity> articles;
	/** 加载Dialog */
	LoadingDialog loadingDialog;

	/** 空数据时显示 */
	private LinearLayout emptyLayout;

	// 列表中点击的文章索引
	private int selectedIndex;
	/**
	 * Sent with every load request; onLoadMore also divides the current article count by it to
	 * work out the next page number.
	 */
	int pageSize = 10;
	// 默认第一页,可于下拉加载处更新数据
	private int pageNum = 1;
	private String userId;
	private LinearLayout mgrLayout;
	private TextView cancelCollectText;
	private TextView cancelText;
	LoadingDialog progressDialog;
	ToastDialog hintPopup;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		rightText = (TextView) findViewById(R.id.righttext);
		listView = (XListView) findViewById(R.id.ls);
		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		mgrLayout = (LinearLayout) findViewById(R.id.mgr_btn);
		cancelCollectText = (TextView) findViewById(R.id.cancel_collect);
		cancelText = (TextView) findViewById(R.id.cancel);
	}

	protected void initData() {
		titleText.setText("收藏的文章");
		rightText.setText("管理");
		rightText.setVisibility(View.VISIBLE);
		// Read from the "user" preferences and passed as the first argument to every task this
		// screen starts.
		userId = PrefsHelper.of("user").getString(this, "userId");
		articles = new ArrayList<ArticleListEntity>();
		adapter = new InformationListAdapter(this, articles);
		// Once the adapter has no rows, the list shows emptyLayout in their place.
		listView.setEmptyView(emptyLayout);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		cancelCollectText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		// Load-more starts disabled; only the cancel branches in onClick turn it back on, and only
		// when at least 10 articles are listed.
		listView.setPullLoadEnable(false);
		// Set to true for this first load, while onRefresh sets it to false before its reload.
		LoadingDialog.setLoading(true);

		// 获取收藏的文章信息
		new CollectLoadTask(CollectActivity.this).execute(userId, pageNum
				+ "", pageSize + "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			// Request 201 reloads using the current pageNum, which onRefresh sets to 1 and
			// onLoadMore can raise.
			if (201 == requestCode) {
				LoadingDialog.setLoading(true);
				// 获取收藏的文章信息
				new CollectLoadTask(CollectActivity.this).execute(userId,
						pageNum + "", pageSize + "");
			} else if (202 == requestCode) {
				// Request 202 comes back from the article page opened in onItemClick, so
				// selectedIndex still points at the article that was opened.
				articles.remove(selectedIndex);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// 返回
		case R.id.btn_back:
			finish();
			break;
		// 管理
		case R.id.righttext:
			// 判断管理item是否存在
			if (View.GONE == mgrLayout.getVisibility()) {
				// 判断有没有文章可以管理
				if (0 == articles.size()) {
					Toast.makeText(this, "没有文章可以管理", Toast.LENGTH_SHORT).show();
					return;
				}
				// Both pull gestures are turned off while editing, because onRefresh and
				// onLoadMore clear selectedIds.
				listView.setPullLoadEnable(false);
				listView.setPullRefreshEnable(false);
				adapter.editMode = true;
				adapter.notifyDataSetChanged();
				mgrLayout.setVisibility(View.VISIBLE);
			}
			break;
		// 取消管理
		case R.id.cancel:
			// For example, 7 articles leave load-more off and 12 turn it on.
			listView.setPullLoadEnable(articles.size() >= 10);
			listView.setPullRefreshEnable(true);
			adapter.editMode = false;
			adapter.selectedIds.clear();
			adapter.notifyDataSetChanged();
			mgrLayout.setVisibility(View.GONE);
			break;
		// 取消收藏
		case R.id.cancel_collect:

			if (adapter.selectedIds.isEmpty()) {

				Toast.makeText(this, "请选择要取消收藏的资讯!", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				listView.setPullLoadEnable(articles.size() >= 10);
				listView.setPullRefreshEnable(true);
				adapter.editMode = true;
				adapter.notifyDataSetChanged();
				mgrLayout.setVisibility(View.GONE);

				// 获取要删除的文章ID,拼接为delIds参数
				StringBuilder sb = new StringBuilder();
				// For example, selectedIds {"12","15"} builds "12,15,", and the substring cuts at
				// the last comma to give "12,15". The empty check above guarantees a comma exists.
				for (String id2 : adapter.selectedIds) {
					sb.append(id2);
					sb.append(",");
				}
				String delIds = sb.substring(0, sb.lastIndexOf(",")).toString();

				// 取消收藏
				new CancelCollectTask(CollectActivity.this).execute(userId,
						delIds, "2");
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);

		initViews();

		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 头部和底部加载项不对应文章
		if (position > 0 && position - 1 < articles.size()
				&& articles.get(position - 1) == null) {
			return;
		}
		selectedIndex = position - 1;
		if (position == 0
				|| position - 1 >= articles.size()) {
			// With 10 articles, position 11 is the footer row and starts loading more; positions
			// beyond it do nothing.
			if ((position - 1) == articles.size()) {
				listView.startLoadMore();
			}
		} else {
			Intent intent = new Intent(this, InformationWebActivity.class);
			intent.putExtra("url", articles.get(position - 1).getUrl());
			intent.putExtra("id", articles.get(position - 1).getId() + "");
			intent.putExtra("advertiseName", articles.get(position - 1)
					.getTypename());
			// Request code 202 makes onActivityResult drop this article from the list when the
			// page returns RESULT_OK.
			startActivityForResult(intent, 202);
		}
	}

	@Override
	public void onRefresh() {
		adapter.selectedIds.clear();
		pageNum = 1;
		LoadingDialog.setLoading(false);
		new CollectLoadTask(CollectActivity.this).execute(userId, pageNum + "",
				pageSize + "");
	}

	@Override
	public void onLoadMore() {
		adapter.selectedIds.clear();
		// Integer division gives the page after the last full one: 20 articles → 20/10+1 = 3, and
		// 25 articles → 2+1 = 3.
		pageNum = articles.size() / pageSize + 1;
		new CollectMoreTask(CollectActivity.this).execute(userId, pageNum + "",
				pageSize + "");
	}
}
