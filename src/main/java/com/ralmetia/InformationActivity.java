/*
 * Health-news screen: a pull-to-refresh scroll view wraps an inflated layout holding a ViewPager
 * of per-category list fragments under a tab strip. onCreate builds the views and empty
 * collections, then initData starts an InformationLoadTask with request type "type" and no
 * category, plus page, page size and screen width, height and density. Pulling down repeats the
 * request for the current tab's category with refresh flagged; pulling up broadcasts an
 * "Information" intent that the fragments listen for. The static fields let the fragments read
 * request parameters and resize the shared pager.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jq.ralmetia.bean.Category;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.PagerSlidingTabStrip;
import com.jq.ralmetia.view.RefreshScroll.OnRefreshListener;
import com.jq.ralmetia.view.RefreshScroll.PullToRefreshBase;
import com.jq.ralmetia.view.RefreshScroll.PullToRefreshScrollView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InformationActivity extends FragmentActivity implements
		OnClickListener, 
		OnItemClickListener,
		OnRefreshListener {
	/**
	 * Static so InformationListActivity can reach these views without a reference to this
	 * activity; they hold the views of the most recently created instance.
	 */
	public static ScrollView scrollView;
	public static PullToRefreshScrollView refreshView;
	public static View viewPagerLayout;
	public static ViewPager viewPager;
	PagerSlidingTabStrip tabs;
	private ImageView backButton;
	private TextView titleView;
	private TextView moreView;
	List<Category> categories;
	HashMap<Integer, InformationListActivity> fragments;
	/**
	 * Set on pull-down and read by the fragments' bindData, which replaces its content while it is
	 * true and then clears it.
	 */
	public static boolean isRefreshing = false;
	LoadingDialog refreshController;
	FragmentPagerAdapter pagerAdapter;
	LinearLayout emptyView;
	HashMap<Integer, Information> informationMap;
	public static String requestType;
	public static String categoryId;
	int pageSize = 10;
	int page = 1;
	boolean hasMore = true;
	int currentPosition = 0;
	boolean destroyed = false;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.titletext);
		moreView = (TextView) findViewById(R.id.more);
	}

	/**
	 * Returns an empty string for 0; otherwise formats the time in the default time zone as
	 * month-day hour:minute on a 24-hour clock.
	 */
	private String formatTime(long time) {
		if (0 == time) {
			return "";
		}
		DateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		return df.format(new Date(time));
	}

	private void updateLastUpdated() {
		String time = formatTime(System.currentTimeMillis());
		refreshView.setLastUpdatedLabel(time);
	}

	protected void initData() {
		titleView.setText("健康资讯");
		backButton.setOnClickListener(this);
		LoadingDialog.setShowLoading(true);
		requestType = "type";
		categoryId = "";
		new InformationLoadTask(this).execute(
				requestType,
				categoryId,
				page + "",
				pageSize + "",
				DensityUtil.getScreenWidth(this) + "",
				DensityUtil.getScreenHeight(this) + "",
				DensityUtil.getScreenDensity() + "");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down sends an empty request type, unlike the "type" used by the first load, and
		// switches the loading dialog off for it.
		requestType = "";
		LoadingDialog.setShowLoading(false);
		isRefreshing = true;
		// With no categories loaded, the category id stays as it is.
		if (!categories.isEmpty())
			categoryId = categories.get(currentPosition).getId() + "";
		new InformationLoadTask(this).execute(
				requestType,
				categoryId,
				page + "",
				pageSize + "",
				DensityUtil.getScreenWidth(this) + "",
				DensityUtil.getScreenHeight(this) + "",
				DensityUtil.getScreenDensity() + "");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (!categories.isEmpty())
			categoryId = categories.get(currentPosition).getId() + "";
		// The pull-up is handed to the fragments through an "Information" broadcast carrying the
		// current tab position and action 1; categoryId is updated first because the fragments
		// read it from this class when they load.
		Intent intent = new Intent("Information");
		intent.putExtra("position", currentPosition);
		intent.putExtra("action", 1);
		sendBroadcast(intent);
		refreshController.stopLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		setContentView(R.layout.activity_information);
		refreshView = (PullToRefreshScrollView) findViewById(R.id.outner);
		refreshView.setOnRefreshListener(this);
		refreshView.setPullLoadEnabled(true);
		viewPagerLayout = View.inflate(this, R.layout.information_viewpager, null);
		viewPager = (ViewPager) viewPagerLayout.findViewById(R.id.viewpager);
		emptyView = (LinearLayout) findViewById(R.id.empty);
		// The collections are created before initData and before any pull callback can run, since
		// both pull handlers call categories.isEmpty().
		categories = new ArrayList<Category>();
		fragments = new HashMap<Integer, InformationListActivity>();
		informationMap = new HashMap<Integer, Information>();
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.information_tab));
		scrollView = refreshView.getRefreshableView();
		scrollView.setVerticalScrollBarEnabled(false);
		// The ScrollView gets the inflated pager layout as its single child, stretched to at least
		// the viewport height.
		scrollView.setFillViewport(true);
		scrollView.addView(viewPagerLayout);
		updateLastUpdated();
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
