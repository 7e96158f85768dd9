/*
 * Submits an account payment on a worker thread. It then opens YiBaoRetrunMsgActivity with the
 * order and the result, and finishes the paying activity. Each run creates a new modal loading
 * dialog, and cancelling it cancels this task.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class YiBaoPayTask extends AsyncTask<String, Void, JsonBean> {
	final YiBaoZfActivity activity;
	
	YiBaoPayTask(YiBaoZfActivity activity){
		this.activity = activity;
	}
	protected JsonBean requestPayment(String... params){
		ApiClient client = new ApiClient(activity);
		// Needs fourteen params, passed to payBill in this order.
		return client.payBill(params[0],params[1], params[2], params[3], params[4], params[5], 
				params[6], params[7], params[8], params[9], params[10], params[11], params[12], params[13]);
	}
	
	protected void showPaymentResult(JsonBean bean){
		activity.loadingDialog.dismissLoading();
		Intent intent = new Intent(activity, YiBaoRetrunMsgActivity.class);
		if(bean != null){
			// Success is errorcode "00". In both cases the server's msg and errorcode are
			// forwarded.
			if("00".equals(bean.getErrorcode())){
				Toast.makeText(activity, "医保账户支付成功", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(activity, "医保账户支付失败,请重试！", Toast.LENGTH_SHORT).show();
			}
			Bundle bundle = new Bundle();
			// The order is stored under "po" as a Serializable.
			bundle.putSerializable("po", activity.order);
			intent.putExtras(bundle);
			intent.putExtra("msg", bean.getMsg());
			intent.putExtra("errorcode", bean.getErrorcode());
		}else{
			Bundle bundle = new Bundle();
			bundle.putSerializable("po", activity.order);
			intent.putExtras(bundle);
			// With no result, the string "null" and errorcode "0011" are forwarded, so the next
			// screen still receives both extras.
			intent.putExtra("msg", "null");
			intent.putExtra("errorcode", "0011");
		}
		// The result screen is started before this activity finishes, so it takes this one's
		// place.
		activity.startActivity(intent);
		activity.finish();
	}
	
	@Override
	protected JsonBean doInBackground(String... params) {
		return requestPayment(params);
	}
	
	@Override
	protected void onPostExecute(JsonBean bean) {
		showPaymentResult(bean);
	}
	
	@Override
	protected void onPreExecute() {
		LoadingDialog.setModal(true);
		activity.loadingDialog = new LoadingDialog(activity, "正在进行医保账户支付，请稍等 …", new YiBaoPayCancelListener(this));
		activity.loadingDialog.showLoading();
	}
}
