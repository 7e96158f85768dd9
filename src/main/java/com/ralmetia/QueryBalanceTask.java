/*
 * Queries the balance for a mobile number through ApiClient on a worker thread. On the UI thread
 * it then either stores and shows the balance or reports the error. The loading dialog is created
 * on first use and reused on later runs.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

class QueryBalanceTask extends AsyncTask<String, Void, JsonBean> {
	final ChaXunActivity activity;

	QueryBalanceTask(ChaXunActivity activity){
		this.activity = activity;
	}
	
	protected JsonBean requestBalance(String... params){
		// params[0] is the mobile number and the only param read.
		String mobile = params[0];
		ApiClient client = new ApiClient(this.activity);
		return client.getBalanceMsg(mobile);
	}
	
	protected void showBalance(JsonBean jsonBean){
		if (jsonBean != null) {
			String isSuccess = jsonBean.getErrorcode();
			// Errorcode "00" counts as success, and msg then holds the balance. Putting the
			// constant first also handles a null errorcode, which counts as failure.
			if ("00".equals(isSuccess)) {
				PrefsHelper helper = PrefsHelper.getInstance("user");
				// 保存余额
				helper.putString(activity, "yue",jsonBean.getMsg());
				// 显示余额
				activity.balanceText.setText(jsonBean.getMsg());
			}else{
				// On failure, the server's msg becomes the toast text.
				Toast.makeText(activity, jsonBean.getMsg(), Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(activity, "查询余额失败！", Toast.LENGTH_LONG).show();
		}
		// The dialog is dismissed on every path, including a null result.
		activity.loadingDialog.dismissLoading();
	}
	
	@Override
	protected JsonBean doInBackground(String... params) {
		return requestBalance(params);
	}
	
	@Override
	protected void onPostExecute(JsonBean jsonBean) {
		showBalance(jsonBean);
	}
	
	@Override
	protected void onPreExecute() {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new SendCodeCancelListener2(this));
		}
		activity.loadingDialog.showLoading();
	}
}
