/*
 * Submits a new payment password in the background behind a cancellable loading dialog. On the UI
 * thread it dismisses the dialog and either moves on to the payment screen or asks the user to
 * retry.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class SetPayPasswordTask extends AsyncTask<String, Void, JsonBean> {
	private final SetPawActivity activity;
	SetPayPasswordTask(SetPawActivity  act){
		this.activity=act;
	}
	@Override
	protected JsonBean doInBackground(String... params) {
		return setPayPassword(params);
	}

	protected JsonBean setPayPassword(String... params) {
		ApiClient client = new ApiClient(activity);
		// The three parameters go to setPassWord in order.
		return client.setPassWord(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		onPayPasswordSet(result);
	}

	protected void onPayPasswordSet(JsonBean result) {
		activity.loadingDialog.dismissDialog();
		// A null result only closes the dialog, with no toast.
		if (result != null) {
			if ("00".equals(result.getErrorcode())) {
				Toast.makeText(activity, "设置支付密码成功", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(activity,
						YiBaoZfActivity.class);
				Bundle bundle = new Bundle();
				// The activity's order travels to YiBaoZfActivity as a serializable extra under
				// "po". This screen then finishes, so going back does not return to it.
				bundle.putSerializable("po", activity.order);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "设置支付密码失败,请重试！", Toast.LENGTH_SHORT)
						.show();

			}
		}
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setActive(true);
		activity.loadingDialog = new LoadingDialog(
				activity, "正在设置支付密码，请稍等 …",
				new SetPayPasswordCancelListener(this));
		activity.loadingDialog.showDialog();
	}

}
