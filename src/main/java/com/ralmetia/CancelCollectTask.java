/*
 * Runs an un-collect request for CollectActivity off the UI thread and then updates the activity's
 * list. onPreExecute shows a cancelable loading dialog. doInBackground passes three string
 * arguments to ApiClient.collectNewsOrCancel. onPostExecute shows the server message and, on
 * success, drops the selected articles. The task reads and writes the activity's articles,
 * adapter, progressDialog and hintPopup directly.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

import java.util.Arrays;

class CancelCollectTask extends AsyncTask {
	final CollectActivity activity;

	CancelCollectTask(CollectActivity a) {
		activity = a;
	}

	protected JsonBean cancelCollect( String[] args) {
		ApiClient server = new ApiClient(activity);
		return server.collectNewsOrCancel(args[0], args[1], args[2]);

	}

	/**
	 * A null result skips the message and the removal, but the dialog is still dismissed and edit
	 * mode is still left below.
	 */
	protected void showCancelResult(JsonBean jsonBean) {
		if (jsonBean != null) {
			if (activity.hintPopup == null)
				activity.hintPopup = new ToastDialog(activity, "");
			activity.hintPopup.setMessage(jsonBean.getMsg());
			activity.hintPopup.show();
			String errorCode = jsonBean.getErrorcode();
			// Only error code "00" removes articles. The loop runs from the end so that each
			// remove(i) shifts no index still to be visited: with 5 articles where positions 1 and
			// 3 are selected, index 3 goes first, so index 1 still names the right article.
			if ("00".equals(errorCode)) {
				int i = activity.articles.size() - 1;
				for (; i >= 0; i--) {
					int j = activity.adapter.selectedIds.contains(String
							.valueOf(activity.articles.get(i).getId())) == true ? 1
							: 0;
					if (j != 0){
						activity.articles.remove(i);
					}
				}
			}

		}

		activity.progressDialog.dismiss();
		activity.adapter.editMode = false;
		activity.adapter.notifyDataSetChanged();
		activity.adapter.selectedIds.clear();

	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Copies the Object[] params into a String[]. A non-String argument throws
		// ArrayStoreException, and at least three arguments are needed for args[0] to args[2].
		return cancelCollect(Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		showCancelResult((JsonBean)result);

	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setCancelable(true);
		// The dialog is rebuilt for each run so that its cancel listener belongs to this task.
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		activity.progressDialog  = new LoadingDialog(activity, "正在取消收藏，请稍等 …",
				new CancelCollectListener(this));
		activity.progressDialog .show();
	}
}
