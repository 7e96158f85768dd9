/*
 * Loads another page of articles for InformationListActivity and appends it to the shared articles
 * list. Before appending, it drops the entries of a trailing partial page. It then refreshes the
 * adapter, grows listScrollY, re-adjusts the layout and tells the shared refresh view that loading
 * more has finished.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class InformationListLoadTask extends AsyncTask<String, String, Object> {
	
	final InformationListActivity activity;
	
	InformationListLoadTask(InformationListActivity activity) {
		this.activity = activity;
	}
	
	protected Object requestArticles(String... args) {
		ApiClient apiClient = new ApiClient(activity.getActivity());
		return apiClient.getArticleMessages(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
	}
	
	@Override
	protected Object doInBackground(String... params) {
		return this.requestArticles(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			List<Information.ArticleListEntity> backup =
					new ArrayList<Information.ArticleListEntity>(activity.articles);
			// Example: 23 articles with pageSize 10 gives removeNumber 3, so the loop removes
			// indexes 22, 21 and 20 and keeps 20. With exactly 20 articles, nothing is removed.
			int removeNumber = activity.articles.size() % activity.pageSize;
			int size = activity.articles.size();
			for (int i = (size - 1); i > (size - removeNumber - 1); i--) {
				activity.articles.remove(i);
			}
			Information information = (Information)result;
			try {
				// A null list throws; the list is put back as it was before trimming.
				activity.articles.addAll(information.getArticle_list());
			} catch(Exception e) {
				activity.articles.clear();
				activity.articles.addAll(backup);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listScrollY += ViewUtils.getListViewHeight(activity.getListView());
		}
		// This runs even when the request returned null, so the height is adjusted and load-more
		// is completed on failure as well.
		activity.adjustHeight(activity.adScrollX, activity.listScrollY);
		InformationActivity.refreshView.onLoadMoreComplete();
	}
	
	protected void onPreExecute() {
	}

}
