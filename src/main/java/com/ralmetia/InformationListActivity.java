/*
 * One category tab of the information screen: a banner ViewPager of ads with dot indicators above
 * a list of articles. newInstance stores the tab position in the arguments, which onCreate reads
 * back. onCreateView builds empty ad and article lists with their adapters and registers an
 * InformationListReceiver for "Information" broadcasts, which onDestroyView unregisters. bindData
 * copies a loaded Information result into both lists and sizes the activity's shared pager to this
 * page's content, or shows an empty view when the result is null. Requests use
 * InformationActivity's static request type and category id.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.adapter.InformationImageAdapter;
import com.jq.ralmetia.adapter.InformationListAdapter;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationListActivity extends ListFragment implements
		OnClickListener {
	int pageSize = 10;
	private RelativeLayout relativeLayout;
	private LinearLayout contentLayout;
	private LinearLayout emptyLayout;
	LinearLayout indicatorLayout;
	ViewPager adPager;
	TextView titleView;
	ImageView currentIndicator;
	List<Information.AdDataEntity> adData;
	List<Information.ArticleListEntity> articles;
	int position;
	InformationListAdapter adapter;
	private int page = 1;
	private InformationListReceiver receiver;
	private InformationImageAdapter imageAdapter;
	int adScrollX = 0;
	int listScrollY = 0;
	int pendingOffset = 0;

	@Override
	public void onClick(View v) {
	}

	public static InformationListActivity newInstance(int position) {
		InformationListActivity fragment = new InformationListActivity();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	final void loadData() {
		// The next page comes from the articles held: 10 articles with pageSize 10 give page 2,
		// and 15 give page 2 too.
		page = articles.size() / pageSize + 1;
		new InformationListLoadTask(this).execute(
				InformationActivity.requestType,
				InformationActivity.categoryId,
				page + "",
				pageSize + "",
				DensityUtil.getScreenWidth(getActivity()) + "",
				DensityUtil.getScreenHeight(getActivity()) + "",
				DensityUtil.getScreenDensity() + "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.information_list, container, false);
		contentLayout = (LinearLayout) v.findViewById(R.id.Linear);
		relativeLayout = (RelativeLayout) v.findViewById(R.id.relative);
		adPager = (ViewPager) v.findViewById(R.id.ad_pager);
		indicatorLayout = (LinearLayout) v.findViewById(R.id.indicator);
		emptyLayout = (LinearLayout) v.findViewById(R.id.empty);
		titleView = (TextView) v.findViewById(R.id.title);
		adData = new ArrayList<Information.AdDataEntity>();
		imageAdapter = new InformationImageAdapter(getActivity(), adData);
		adPager.setAdapter(imageAdapter);
		adPager.setOnPageChangeListener(new InformationPageChangeListener(this));
		articles = new ArrayList<Information.ArticleListEntity>();
		adapter = new InformationListAdapter(getActivity(), articles);
		setListAdapter(adapter);
		receiver = new InformationListReceiver(this);
		IntentFilter filter = new IntentFilter("Information");
		// The receiver is registered on the host activity each time the view is created and
		// unregistered in onDestroyView, keeping the two calls paired.
		InformationListActivity.this.getActivity().registerReceiver(receiver,
				filter);
		return v;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(), InformationWebActivity.class);
		// position indexes articles directly; the id is sent as a String and the type name as
		// "advertiseName", which InformationWebActivity reads for its title.
		intent.putExtra("url", articles.get(position).getUrl());
		intent.putExtra("id", articles.get(position).getId() + "");
		intent.putExtra("advertiseName", articles.get(position).getTypename());
		startActivity(intent);
	}

	// Sizes the activity's pager to the measured height of this page's content.
	void adjustHeight(int dx, int dy) {
		// measure(0, 0) passes unspecified size specs, so contentLayout reports its full natural
		// height, which becomes the pager's height.
		contentLayout.measure(0, 0);
		int height = contentLayout.getMeasuredHeight();
		ViewGroup.LayoutParams pagerParams = InformationActivity.viewPager.getLayoutParams();
		pagerParams.height = height;
		InformationActivity.viewPager.setLayoutParams(pagerParams);
	}

	public void bindData(Information result) {
		if (null != result) {
			// Content is replaced only when either list is empty or a pull-down refresh is in
			// progress; otherwise the held data stays, but the flag reset, resize and scroll to
			// top below still run.
			if (adData.isEmpty() || articles.isEmpty() || InformationActivity.isRefreshing) {
				// Banner and articles are filled in separate try blocks so a failure in one hides
				// only that part: an empty ad list makes adData.get(0) throw and the banner is
				// hidden, while the articles are still shown.
				try {
					adData.clear();
					adData.addAll(result.getAd_data());
					// Dots are 10 by 10 pixels with 7-pixel side and 10-pixel top and bottom
					// margins; the first dot gets the new_tag drawable and is kept as
					// currentIndicator.
					LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
							10, 10);
					pointParams.setMargins(7, 10, 7, 10);
					indicatorLayout.removeAllViews();
					for (int i = 0; i < adData.size(); i++) {
						ImageView indicator = new ImageView(getActivity());
						indicator.setBackgroundResource(R.drawable.no_option);
						if (0 == i) {
							currentIndicator = indicator;
							indicator.setBackgroundResource(R.drawable.new_tag);
						}
						indicatorLayout.addView(indicator, pointParams);
					}
					titleView.setText(adData.get(0).getTitle());
					imageAdapter.notifyDataSetChanged();
					adPager.setCurrentItem(0);
					adScrollX = BannerHelper.measureBannerHeight(getActivity(),
							adPager, relativeLayout);
					relativeLayout.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					relativeLayout.setVisibility(View.GONE);
					InformationActivity.scrollView.setFocusable(true);
				}
				try {
					articles.clear();
					articles.addAll(result.getArticle_list());
					adapter.notifyDataSetChanged();
					listScrollY = ViewUtils.measureListViewHeight(getListView());
					// An empty article list shows the empty layout while the list view itself
					// stays visible.
					emptyLayout.setVisibility(articles.isEmpty() ? View.VISIBLE
							: View.GONE);
					getListView().setVisibility(View.VISIBLE);
				} catch (Exception e) {
					getListView().setVisibility(View.GONE);
				}
			}
			InformationActivity.isRefreshing= false;
			adjustHeight(adScrollX, listScrollY);
			InformationActivity.scrollView.smoothScrollTo(0, 0);
		} else {
			// With no result, the empty view's hint says whether the network is down or nothing
			// was found, and the pager is reset to fill its parent instead of a measured height.
			if (!NetUtils.hasNetwork(getActivity())) {
				TextView textView = (TextView) emptyLayout
						.findViewById(R.id.no_net);
				textView.setHint("当前网络不可用，请检查网络设置!");
			} else {
				TextView textView = (TextView) emptyLayout
						.findViewById(R.id.no_net);
				textView.setHint("暂未查询到健康资讯信息！");
			}
			relativeLayout.setVisibility(View.GONE);
			getListView().setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			InformationActivity.viewPager.setLayoutParams(params);
		}
	}
}
