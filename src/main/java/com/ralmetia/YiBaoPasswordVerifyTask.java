/*
 * Verifies the online payment password on a worker thread and then closes YiBaoZfActivity2,
 * whatever the outcome. Each run creates a new modal loading dialog, and cancelling it cancels
 * this task.
 */
package com.ralmetia;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class YiBaoPasswordVerifyTask extends AsyncTask<String, Void, JsonBean> {
	final YiBaoZfActivity2 activity;
	
	YiBaoPasswordVerifyTask(YiBaoZfActivity2 activity){
		this.activity = activity;
	}
	protected JsonBean requestPasswordVerify(String... params){
		ApiClient client = new ApiClient(activity);
		// Needs two params, passed in order to doPayPassWord.
		return client.doPayPassWord(params[0],params[1]);
	}
	
	protected void showPasswordVerifyResult(JsonBean bean){
		activity.loadingDialog.dismissLoading();
		if(bean != null){
			if("00".equals(bean.getErrorcode())){
				Toast.makeText(activity, "线上支付密码认证成功", Toast.LENGTH_SHORT).show();
				// Only success sets RESULT_OK; on failure or a null result the activity's result
				// is left as it was.
				activity.setResult(Activity.RESULT_OK);
			}else{
				Toast.makeText(activity, "线上支付密码认证失败,请重试！", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs on every path, including a null result, which shows no toast.
		activity.finish();
	}
	
	@Override
	protected JsonBean doInBackground(String... params) {
		return requestPasswordVerify(params);
	}
	
	@Override
	protected void onPostExecute(JsonBean bean) {
		showPasswordVerifyResult(bean);
	}
	
	@Override
	protected void onPreExecute() {
		LoadingDialog.setModal(true);
		activity.loadingDialog = new LoadingDialog(activity, "正在进行医保密码认证，请稍等 …", new YiBaoPasswordCancelListener(this));
		activity.loadingDialog.showLoading();
	}
}
