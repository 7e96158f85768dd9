/*
 * Asks the server for the latest version on a background thread, then on the UI thread either
 * opens the update screen, reports that the app is already current, or shows an error toast.
 * onPreExecute puts a cancellable loading dialog into activity.loadingDialog, and onUpdateChecked
 * dismisses it after every branch. The dialog's cancel listener calls cancel(true) on this task.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.UpverBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class CheckUpdateTask extends AsyncTask<String, Void, JsonBean> {
	private final SetUpActivity activity;

	CheckUpdateTask(SetUpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected JsonBean doInBackground(String... params) {
		return checkUpdate(params);
	}

	protected JsonBean checkUpdate(String... params) {
		ApiClient client = new ApiClient(activity);
		return client.getVersion();
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		onUpdateChecked(result);
	}

	protected void onUpdateChecked(JsonBean result) {
		if(result != null){
			// Only errorcode "00" has its response parsed; any other code shows the server's own
			// message instead.
			if("00".equals(result.getErrorcode())){
				Gson g = new Gson();
				// The response is turned back into text and re-read as an UpverBean, with the type
				// token subclass carrying the target type.
				UpverBean upVer = g.fromJson(result.getResponse().toString(), new UpverBeanTypeToken2(this).getType());
				// The update screen opens only when the activity reports its version is below the
				// server's versionNo; fileSize is always sent as an empty string.
				if (!activity.isVersionAtLeast(upVer.getVersionNo())) {
					Intent intent = new Intent(activity, UpdateVesrion.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("code", upVer.getVersionNo());
					intent.putExtra("url",upVer.getVersionSrc());
					intent.putExtra("desc", upVer.getVersionDesc());
					intent.putExtra("versionType", upVer.getVersionType());
					intent.putExtra("fileSize", "");
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity, "已是最新版本",Toast.LENGTH_LONG).show();
				}
				
			}else{
				Toast.makeText(activity, result.getMsg(),Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(activity, "网络异常，检测更新失败", Toast.LENGTH_LONG).show();
		}
		activity.loadingDialog.dismissDialog();
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setActive(true);
		activity.loadingDialog = new LoadingDialog(
				activity, "正在发送请求，请稍等 …",new CheckUpdateCancelListener(this));
		activity.loadingDialog.showDialog();
	}
}
