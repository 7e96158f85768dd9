/*
 * Sends a hospital attention toggle off the UI thread: onPreExecute stores a cancellable loading
 * dialog in activity.loadingDialog, doInBackground forwards the four execute arguments to
 * ApiClient.setUserAttention, and onPostExecute updates the hospital's flag and count, shows the
 * reply message and dismisses the dialog.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class HospitalAttentionTask extends AsyncTask<String, Void, JsonBean> {

	final HospitalActivity activity;
	
	HospitalAttentionTask(HospitalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		LoadingDialog.setCancelable(true);
		activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new HospitalAttentionCancelListener(this));
		activity.loadingDialog.show();
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return requestHospitalAttention(params);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		showHospitalAttentionResult(result);
	}
	
	protected JsonBean requestHospitalAttention(String... params) {
		JsonBean result = null;
		ApiClient client = new ApiClient(activity);
		result = client.setUserAttention(params[0], params[1], params[2],
				params[3]);
		return result;
	}

	protected void showHospitalAttentionResult(JsonBean result) {
		if (result != null) {
			if ("00".equals(result.getErrorcode())) {
				// Appending "" makes a null flag read as "null", so it is treated as not followed;
				// flag "true" with count 12 becomes "false" with 11.
				if ("true".equals(activity.hospital.getIsuserAttention() + "")) {
					activity.hospital.setAttentionNum(activity.hospital.getAttentionNum() - 1);
					activity.hospital.setIsuserAttention("false");
				} else {
					activity.hospital.setIsuserAttention("true");
					activity.hospital.setAttentionNum(activity.hospital.getAttentionNum() + 1);
				}
				activity.attentionNumView.setText(activity.hospital.getAttentionNum() + "");
			}
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
		}
		// Reached only if the task was not cancelled.
		activity.loadingDialog.dismiss();
	}

}
