/*
 * Saves the setup screen's receive flag on the server in the background while a cancellable
 * loading dialog is shown. On the UI thread it records the flag in the "user" preferences when the
 * server accepts it.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

class SaveSetUpSettingTask extends AsyncTask<String, Void, JsonBean> {
	private final SetUpActivity activity;

	SaveSetUpSettingTask(SetUpActivity activity) {
		this.activity = activity;
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return saveSetting(params);
	}

	protected JsonBean saveSetting(String... params) {
		ApiClient client = new ApiClient(activity);
		return client.updateReceiveFlag(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		onSettingSaved(result);
	}

	protected void onSettingSaved(JsonBean result) {
		if (result != null) {
			if ("00".equals(result.getErrorcode())) {
				// activity.receiveFlag is read at reply time, so it holds the latest toggle, which
				// need not be the value that was sent.
				PrefsHelper.getInstance("user").putString(activity, "receiveFlag",
						activity.receiveFlag);
			}
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
		}
		// The dialog is dismissed on every path, and a null result shows no message.
		activity.loadingDialog.dismissDialog();
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setActive(true);
		activity.loadingDialog = new LoadingDialog(activity,"正在更改消息设置，请稍等 …", new SaveSetUpCancelListener(this));
		activity.loadingDialog.showDialog();
	}
}
