/*
 * Sets the payment password from the second setup screen in the background while a cancellable
 * dialog is shown. On success it opens RrDetailsFourActivity with setPassWord true and finishes;
 * otherwise it shows a retry toast.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class SetPayPasswordTask2 extends AsyncTask<String, Void, JsonBean> {
	private final SetPawActivity2 activity;

	SetPayPasswordTask2(SetPawActivity2 a) {
		this.activity = a;
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return setPayPassword(params);
	}

	protected JsonBean setPayPassword(String... params) {
		ApiClient client = new ApiClient(activity);
		// At least three parameters are expected, and they go to setPassWord in order.
		return client.setPassWord(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		onPayPasswordSet(result);
	}

	protected void onPayPasswordSet(JsonBean result) {
		// The dialog closes before the result is examined, so a null result ends with no message
		// at all.
		activity.loadingDialog.dismissDialog();
		if (result != null) {
			if ("00".equals(result.getErrorcode())) {
				Toast.makeText(activity, "设置支付密码成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, RrDetailsFourActivity.class);
				intent.putExtra("setPassWord", true);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "设置支付密码失败,请重试！", Toast.LENGTH_SHORT).show();

			}
		}
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setActive(true);
		activity.loadingDialog = new LoadingDialog(activity,
				"正在设置支付密码，请稍等 …",
				new SetPayPasswordCancelListener2(this));
		activity.loadingDialog.showDialog();
	}
}
