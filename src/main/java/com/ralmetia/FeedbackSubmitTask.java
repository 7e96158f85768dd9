/*
 * Sends feedback off the UI thread. A loading dialog is shown, and the first two parameters go to
 * ApiClient.submitFeedback. On success the activity opens FeedbackNextActivity and finishes;
 * otherwise the server message is toasted.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class FeedbackSubmitTask extends AsyncTask<String, Integer, JsonBean> {
	final FeedbackActivity activity;

	FeedbackSubmitTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	protected JsonBean submitFeedback(String... content) {
		// The ApiClient is created on first use and kept on the activity for later submissions.
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient(activity);
		}
		return activity.apiClient.submitFeedback(content[0], content[1]);
	}

	protected void onSubmitResult(JsonBean result) {
		activity.loadingDialog.hideLoading();
		if ("00".contains(result.getErrorcode())) {
			Intent intent = new Intent(activity, FeedbackNextActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
					.show();
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return submitFeedback(params);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		onSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setCancelableFlag(true);
		// A new dialog is built on each run, so it always carries this task's cancel listener.
		activity.loadingDialog = new LoadingDialog(
				activity, 
				"正在提交内容，请稍等 …", 
				new FeedbackSubmitCancelListener(this));
		activity.loadingDialog.showLoading();
	}

}
