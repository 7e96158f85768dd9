/*
 * Fetches news for InformationActivity in two stages, steered by the static requestType. While
 * requestType is non-empty, the reply is a category list: the task rebuilds the pager and tabs,
 * clears requestType and starts a second task for the chosen category. With requestType empty, the
 * reply is one Information page, which is broadcast to the tab at currentPosition and cached in
 * informationMap. Each run shows its own loading dialog and ends by finishing the shared refresh
 * view.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.Category;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

class InformationLoadTask extends AsyncTask<String, String, Object> {
	
	final InformationActivity activity;
	
	InformationLoadTask(InformationActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Requires seven arguments, passed in order: requestType, categoryId, page, pageSize, screen
	 * width, screen height and density.
	 */
	protected Object requestInformation(String... args) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.getArticleMessages(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
	}
	
	@Override
	protected Object doInBackground(String... params) {
		return this.requestInformation(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			if (TextUtils.isEmpty(InformationActivity.requestType)) {
				Information information = (Information)result;
				// Action 0 plus the position extra makes only the list receiver with the matching
				// position bind this data.
				Intent intent = new Intent("Information");
				intent.putExtra("position", activity.currentPosition);
				intent.putExtra("Information", information);
				intent.putExtra("action", 0);
				activity.sendBroadcast(intent);
				activity.informationMap.put(activity.currentPosition, information);
				activity.refreshController.dismissDialog();
			} else {
				activity.categories.clear();
				// A reply that is not a list throws here and is swallowed. That leaves categories
				// empty and the poll thread unstarted, but the pager is still rebuilt.
				try {
					activity.categories.addAll((List<Category>)result);
					new Thread(new InformationPollRunnable(activity)).start();
				} catch(Exception e) {}
				activity.pagerAdapter = new InformationActivity$PagerAdapter(activity, activity.getSupportFragmentManager());
				InformationActivity.viewPager.setAdapter(activity.pagerAdapter);
				activity.tabs.setViewPager(InformationActivity.viewPager);
				activity.tabs.setOnPageChangeListener(new InformationTabChangeListener(this));
				if (activity.hasMore && !activity.categories.isEmpty()) {
					// Runs only while hasMore is set and picks the first category; it is skipped if no
					// categories were loaded.
					InformationActivity.categoryId = activity.categories.get(0).getId()+"";
					activity.hasMore = false;
				}
				// Clearing requestType before the follow-up execute sends that task down the
				// Information branch, so the chain stops after two requests.
				InformationActivity.requestType = "";
				activity.pagerAdapter.notifyDataSetChanged();
				new InformationLoadTask(activity).execute(new String[]{InformationActivity.requestType, InformationActivity.categoryId, activity.page+"", activity.pageSize+"", DensityUtil.getScreenWidth(activity)+"", DensityUtil.getScreenHeight(activity)+"", DensityUtil.getDensity()+""});
			}
		} else {
			// A failed category request replaces the content with the empty view. A failed page
			// request instead broadcasts a null Information with action 0 to the current tab.
			if (!TextUtils.isEmpty(InformationActivity.requestType)) {
				if (!NetUtils.hasNetwork(activity)) {
					((TextView)activity.emptyView.findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
				}
				InformationActivity.refreshView.setVisibility(View.GONE);
				activity.tabs.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				Intent intent = new Intent("Information");
				intent.putExtra("position", activity.currentPosition);
				intent.putExtra("Information", (Serializable)null);
				intent.putExtra("action", 0);
				activity.sendBroadcast(intent);
			}
			activity.refreshController.dismissDialog();
		}
		InformationActivity.refreshView.finishRefresh();
	}
	
	protected void onPreExecute() {
		// Rebuilt for each load, so its cancel listener is bound to the task that is running.
		if (activity.refreshController != null) {
			activity.refreshController.dismissDialog();
		}
		activity.refreshController = new LoadingDialog(activity, "正在获取资讯内容，请稍等 …", new InformationLoadCancelListener(this));
		activity.refreshController.showDialog();
	}

}
