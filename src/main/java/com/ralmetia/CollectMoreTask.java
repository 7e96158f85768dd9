/*
 * Fetches the next page of collected news and appends it to CollectActivity's article list,
 * without showing a dialog. Before appending, any partial last page is trimmed so that the fetched
 * page takes its place. A failure while appending restores the earlier list.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.net.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;

class CollectMoreTask extends AsyncTask {
	final CollectActivity activity;

	CollectMoreTask(CollectActivity a) {
		activity = a;
	}

	protected Information loadMoreArticles( String[] args) {
		ApiClient server = new ApiClient(activity);
		return server.getNewsCollectList(args[0], args[1], args[2]);

	}

	protected void showMoreArticles(Information information) {

		if (information != null) {
			ArrayList backup = new ArrayList(activity.articles);
			// pageSize must not be zero. With 23 articles and pageSize 10, a is 3 and the loop
			// removes indices 22, 21 and 20, leaving 20 before the new page is added.
			int a = activity.articles.size() % activity.pageSize;
			int index = activity.articles.size();
			int end = index - a;
			while(index > end ){
				activity.articles.remove(index - 1);
				index--;
			}
			try {
				// On a failure inside addAll, the list is put back as it was before trimming.
				activity.articles.addAll(information.getArticle_list());
			} catch (Exception e) {
				activity.articles.clear();
				activity.articles.addAll(backup);
			}
		}
		// A null result leaves the list untouched, but the adapter is still refreshed and the
		// pull-refresh state is still ended.
		activity.adapter.notifyDataSetChanged();
		activity.listView.stopRefresh();

	}

	@Override
	protected Object doInBackground(Object[] params) {
		Information info = null;
		info = loadMoreArticles(Arrays.copyOf(params, params.length, String[].class));
		return info;

	}

	@Override
	protected void onPostExecute(Object result) {
		showMoreArticles((Information)result);

	}

	@Override
	protected void onPreExecute() {

	}
}
