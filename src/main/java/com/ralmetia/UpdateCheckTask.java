/*
 * Checks the server for a new app version off the UI thread and opens UpdateVesrion with its
 * details when an update applies. onPreExecute shows the shared loading dialog, doInBackground
 * calls ApiClient.getVersion, and onPostExecute hides the dialog and handles the reply.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.UpverBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class UpdateCheckTask extends AsyncTask<String, Integer, JsonBean> {
	final HomeActivity activity;
	UpdateCheckTask(HomeActivity activity)
	{
		this.activity = activity;
	}
	protected JsonBean checkUpdate(String... content) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.getVersion();
	}

	protected void onUpdateResult(JsonBean result) {
		activity.loadingDialog.hideLoading();
		if (result != null) {
			// Only error code "00" is parsed. Any other code toasts the server message, and a null
			// reply toasts a network error.
			if ("00".equals(result.getErrorcode())) {
				Gson gson = new Gson();
				// The response is turned back into a string and parsed by Gson, with
				// UpverBeanTypeToken giving the target type.
				UpverBean upver = gson.fromJson(result.getResponse()
						.toString(),
					new UpverBeanTypeToken(this).getType());
				// The update screen opens only when version kind is "1" and activity.checkVersion
				// returns false for the server's version number.
				if (TextUtils.equals("1", upver.getVersionKind())
						&& !activity.checkVersion(upver.getVersionNo())) {
					Intent intent = new Intent(activity,
							UpdateVesrion.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("code", upver.getVersionNo());
					intent.putExtra("url", upver.getVersionSrc());
					intent.putExtra("desc", upver.getVersionDesc());
					intent.putExtra("versionType",
							upver.getVersionType());
					intent.putExtra("fileSize", "");
					activity.startActivity(intent);
				}
			} else {
				Toast.makeText(activity, result.getMsg(),
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, "网络异常，检测更新失败", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return checkUpdate(params);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		onUpdateResult(result);
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setCancelableFlag(true);
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity,
					 "正在发送请求，请稍等 …", new UpdateCheckCancelListener(this));
		}
		activity.loadingDialog.showLoading();
	}
}
