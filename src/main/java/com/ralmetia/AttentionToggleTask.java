/*
 * Sends a doctor attention toggle off the UI thread and mirrors a successful reply in the
 * activity. onPreExecute stores a cancellable loading dialog in activity.loadingDialog,
 * doInBackground hands the four execute arguments to ApiClient.setUserAttention, and onPostExecute
 * flips the doctor's flag, adjusts the count, shows the reply message and dismisses that dialog.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class AttentionToggleTask extends
		AsyncTask<String, Void, JsonBean> {
	
	final HomeDoctorActivity activity;
	
	AttentionToggleTask(HomeDoctorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		LoadingDialog.setCancelable(true);
		activity.loadingDialog = new LoadingDialog(activity, "正在关注，请稍等 …", new AttentionToggleCancelListener(this));
		// Action "1" shows the follow text and "2" the unfollow text. Any other value keeps the
		// follow text.
		if(TextUtils.equals("1", activity.attentionAction)) {
			activity.loadingDialog.setMessage("正在关注，请稍等 …");
		} else if(TextUtils.equals("2", activity.attentionAction)) {
			activity.loadingDialog.setMessage("正在取消关注，请稍等 …");
		}
		activity.loadingDialog.show();
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return requestAttention(params);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		showAttentionResult(result);
	}
	
	protected JsonBean requestAttention(String... params) {
		JsonBean result = null;
		ApiClient client = new ApiClient(activity);
		// params must hold at least four values, in the order userId, doctorId, sourceType, action
		// as the menu listener passes them; fewer throws ArrayIndexOutOfBoundsException.
		result = client.setUserAttention(params[0], params[1], params[2],
				params[3]);
		return result;
	}

	protected void showAttentionResult(JsonBean result) {

		if (result != null) {
			if ("00".equals(result.getErrorcode())) {
				System.out.println("result.getErrorcode()");
				// Appending "" turns a null flag into "null", so null counts as not followed; e.g.
				// flag "true" with count 5 becomes "false" with 4.
				if ("true".equals(activity.doctor.getIsuserAttention() + "")) {
					activity.doctor.setIsuserAttention("false");
					activity.doctor.setAttentionNum(activity.doctor.getAttentionNum() - 1);
				} else {
					activity.doctor.setIsuserAttention("true");
					activity.doctor.setAttentionNum(activity.doctor.getAttentionNum() + 1);
				}
				activity.attentionNumView.setText(activity.doctor.getAttentionNum() + "");
			}
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
		}
		// A cancelled task never reaches onPostExecute, so this dismiss runs only after a finished
		// request.
		activity.loadingDialog.dismiss();
	}

}
