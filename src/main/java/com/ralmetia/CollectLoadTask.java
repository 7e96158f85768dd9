/*
 * Loads the first page of the collected-news list for CollectActivity on a background thread.
 * onPreExecute shows a loading dialog whose cancel goes to LoadCancelListener. doInBackground
 * calls ApiClient.getNewsCollectList with three string arguments. onPostExecute replaces the
 * activity's articles and ends the pull-refresh.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.Arrays;

class CollectLoadTask extends AsyncTask {
	final CollectActivity activity;

	CollectLoadTask(CollectActivity a) {
		activity = a;
	}

	protected Information loadArticles( String[] args) {
		ApiClient server = new ApiClient(activity);
		return server.getNewsCollectList(args[0], args[1], args[2]);

	}

	protected void showArticles(Information information) {
		// The list is cleared first, so a null result, or an addAll that throws, leaves it empty
		// rather than showing old items.
		activity.articles.clear();
		if (information != null) {
			try {
				activity.articles.addAll(information.getArticle_list());
			} catch (Exception e) {
			}
			// Pull-to-load-more is enabled only with at least 10 articles: 9 turns it off and 10
			// turns it on.
			activity.listView.setPullLoadEnable(activity.articles.size() >= 10);
		} else {
			// For a null result, the no-network hint is set only when NetUtils reports no network;
			// otherwise the list is simply left empty.
			if (!NetUtils.hasNetwork(activity)) {
				TextView tv = (TextView) activity.findViewById(R.id.no_net);
				String hint = "当前网络不可用，请检查网络设置!";
				tv.setHint(hint);
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.loadingDialog.dismiss();
		activity.listView.stopRefresh();

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadArticles(Arrays.copyOf(params, params.length, String[].class));

	}

	@Override
	protected void onPostExecute(Object result) {
		showArticles((Information)result);

	}

	@Override
	protected void onPreExecute() {
		// Built for each task, so the cancel listener belongs to the task now loading.
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.loadingDialog = new LoadingDialog(activity, "正在获取资讯内容，请稍等 …", new LoadCancelListener(this));
		activity.loadingDialog.show();
	}
}
