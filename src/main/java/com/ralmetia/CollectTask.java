/*
 * Sends a collect-or-cancel request off the UI thread and reports the result on
 * InformationWebActivity. onPreExecute shows a cancelable loading dialog bound to this task.
 * doInBackground calls the API. onPostExecute handles the JsonBean and always dismisses the
 * dialog, even for a null reply.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

class CollectTask extends AsyncTask<String, String, JsonBean> {
	
	final InformationWebActivity activity;
	
	CollectTask(InformationWebActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Requires at least three arguments, which are passed in order to collectNewsOrCancel.
	 */
	protected JsonBean requestCollect(String... args) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.collectNewsOrCancel(args[0], args[1], args[2]);
	}
	
	protected void handleCollectResult(JsonBean result) {
		if (result != null) {
			// Code 00 shows the server message in a toast dialog that is created once and then
			// reused. Otherwise a message equal to 已收藏 opens deleteDialog, and any other reply
			// shows nothing.
			if ("00".equals(result.getErrorcode())) {
				if (activity.helper == null) {
					activity.helper = new ToastDialog(activity, "");
				}
				activity.helper.setMessage(result.getMsg());
				activity.helper.show();
				// unchanged becomes true only when action is 1.
				activity.unchanged = activity.action == 1 ? true : false;
			} else if ("已收藏".equals(result.getMsg())) {
				activity.deleteDialog.show();
			}
		}
		activity.progressHelper.dismissDialog();
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return this.requestCollect(params);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
	    this.handleCollectResult(result);
	}
	
	protected void onPreExecute() {
		LoadingDialog.setTouchCancelable(true);
		activity.progressHelper = new LoadingDialog(activity, "正在收藏，请稍等 …", new CollectCancelListener(this));
		activity.progressHelper.showDialog();
	}

}
