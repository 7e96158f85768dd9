/*
 * Asks the server through isPassWordSet which insurance screen to show for RrDetailsFourActivity's
 * productOrder, then opens it with the order under the "po" extra. The call runs in doInBackground
 * with two parameters, and onPostExecute routes on the reply code and dismisses the dialog. In
 * both success cases the details activity finishes, so the back button skips it.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class InsuranceRouteTask extends AsyncTask<String, Integer, JsonBean> {
	final RrDetailsFourActivity activity;

	InsuranceRouteTask(RrDetailsFourActivity activity) {
		this.activity = activity;
	}

	protected JsonBean requestInsuranceInfo(String... params) {
		ApiClient apiClient = new ApiClient(this.activity);
		JsonBean jsonBean = apiClient.isPassWordSet(params[0], params[1]);
		return jsonBean;
	}

	protected void handleInsuranceInfo(JsonBean p) {
		Intent intent;
		Bundle bundle;
		if (p != null) {
			// A null code becomes "null" through String.valueOf and matches neither branch. Codes
			// other than "00" and "01" open nothing.
			if ("00".equals(new StringBuilder(String.valueOf(p.getErrorcode())).toString())) {
				intent = new Intent(this.activity, YibaoMainActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("po", this.activity.productOrder);
				intent.putExtras(bundle);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else if ("01".equals(new StringBuilder(String.valueOf(p.getErrorcode())).toString())) {
				intent = new Intent(this.activity, YiBaoZfActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("po", this.activity.productOrder);
				intent.putExtras(bundle);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
		} else {
			// A null reply means the call failed. Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this.activity,
					"\u83b7\u53d6\u533b保账户支付信息失败", 0).show();
		}

		this.activity.progressDialog.dismissDialog();
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return this.requestInsuranceInfo(params);
	}

	@Override
	protected void onPostExecute(JsonBean p) {
		this.handleInsuranceInfo(p);
	}

	@Override
	protected void onPreExecute() {
		// A dialog created earlier is reused with its existing cancel listener. A new one is built
		// only when the field is still null.
		if (this.activity.progressDialog == null) {
			this.activity.progressDialog = new LoadingDialog(this.activity,
					"正在获取医保信息，请稍等 …",
					new InsuranceRouteDialogListener(this));
		}

		this.activity.progressDialog.showDialog();
	}
}
