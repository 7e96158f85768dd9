/*
 * Requests an SMS verification code for YibaoMainActivity on a worker thread. On success it stores
 * the returned code, marks it valid and asks the handler to start the countdown. A new modal
 * loading dialog is created on every run.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class SendSmsCodeTask extends AsyncTask<String, Void, JsonBean> {
	final YibaoMainActivity activity;
	
	SendSmsCodeTask(YibaoMainActivity activity){
		this.activity = activity;
	}
	
	protected JsonBean requestSmsCode(String... params){
		ApiClient client = new ApiClient(activity);
		// params[0] is the only input, passed to sendCode.
		return client.sendCode(params[0]);
	}
	
	protected void showSmsCodeResult(JsonBean bean){
		// Dismissed first so the dialog closes on every path; after that, a null result does
		// nothing more.
		activity.loadingDialog.dismissLoading();
		if(bean != null){
			if("00".equals(bean.getErrorcode())){
				activity.codeValid = true;
				// The code taken from msg is kept on the activity. CountdownHandler clears
				// codeValid when the countdown reaches zero.
				activity.verifyCode = bean.getMsg();
				Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
				// what 1 makes CountdownHandler call startCountdown.
				activity.handler.sendEmptyMessage(1);
			}else{
				// what 2 is sent on a failed send.
				activity.handler.sendEmptyMessage(2);
				Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected JsonBean doInBackground(String... params) {
		return requestSmsCode(params);
	}
	
	@Override
	protected void onPostExecute(JsonBean bean) {
		showSmsCodeResult(bean);
	}
	
	@Override
	protected void onPreExecute() {
		LoadingDialog.setModal(true);
		activity.loadingDialog = new LoadingDialog(activity, "正在重新获取验证码，请稍等 …", new SendSmsCodeCancelListener(this));
		activity.loadingDialog.showLoading();
	}
}
