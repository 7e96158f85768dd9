/*
 * Shows a paged list of news items and opens a tapped item in MessageDetailsActivity. onCreate
 * lays out the screen, then initData binds an adapter over the newsList field and starts
 * MessageLoadTask for page 1. onRefresh restarts from page 1, and onLoadMore runs MessageMoreTask
 * for the page after the ones already held. Both tasks receive the page index and page size as
 * strings.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.adapter.NewsListAdapter;
import com.jq.ralmetia.bean.Newsdetail;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康速递-新闻
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		XListViewListener {

	private ImageView backButton;
	private TextView titleText;
	XListView ls;
	List<Newsdetail> newsList;
	NewsListAdapter adapter;
	LoadingDialog loadingDialog;
	private LinearLayout empty;
	/**
	 * Number of items per request, and also the divisor that turns the list size back into a page
	 * number.
	 */
	int pageSize = 10;

	private int pageIndex = 1;

	@Override
	public void onRefresh() {
		pageIndex = 1;
		// Cleared here and set in initData; this flag is the only difference between a refresh and
		// the first load.
		LoadingDialog.setShowLoading(false);
		MessageLoadTask loadTask = new MessageLoadTask(MessageActivity.this);
		loadTask.execute(pageIndex + "", pageSize + "");
	}

	@Override
	public void onLoadMore() {
		// Integer division counts the full pages held. With 23 items, 23 / 10 = 2, so page 3 is
		// requested; with 20 items it is also page 3.
		pageIndex = (newsList.size() / pageSize) + 1;
		MessageMoreTask moreTask = new MessageMoreTask(MessageActivity.this);
		moreTask.execute(pageIndex + "", pageSize + "");
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		ls = (XListView) findViewById(R.id.ls);
		empty = (LinearLayout) findViewById(R.id.empty);

	}

	protected void initData() {
		titleText.setText("健康资讯");
		newsList = new ArrayList<Newsdetail>();
		adapter = new NewsListAdapter(MessageActivity.this, newsList);
		ls.setEmptyView(empty);
		ls.setAdapter(adapter);

		backButton.setOnClickListener(this);
		ls.setOnItemClickListener(this);
		ls.setXListViewListener(this);
		// Pull-up loading starts disabled, but a tap on the row just past the last item still
		// loads more through onItemClick.
		ls.setPullLoadEnable(false);

		LoadingDialog.setShowLoading(true);
		MessageLoadTask loadTask = new MessageLoadTask(MessageActivity.this);
		loadTask.execute(pageIndex + "", pageSize + "");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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
		setContentView(R.layout.activity_hp_dynamic);
		initViews();
		// initViews must run first because initData uses the views it finds.
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Position p maps to list index p - 1, so position 0 is never an item. With 5 items,
		// position 6 gives 6 - 1 = 5, equal to the size, so it starts loading more instead.
		if (pos == 0 || (pos - 1) >= newsList.size()) {
			// the footer row triggers loading of the next page
			if ((pos - 1) == newsList.size()) {
				ls.startLoadMore();
			}
			return;
		}
		Newsdetail bean = newsList.get(pos - 1);
		Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
		// The key must match the one MessageDetailsActivity reads back with getSerializable.
		intent.putExtra("Newsdetail", bean);
		startActivity(intent);
	}

}
