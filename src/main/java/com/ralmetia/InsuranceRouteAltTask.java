/*
 * Asks the server through isPassWordSet which screen RrDetailsFourActivity should open next, then
 * opens that screen with the activity's productOrder under the "po" extra. onPreExecute shows the
 * shared loading dialog, doInBackground makes the call with two parameters, and onPostExecute
 * routes on the error code and then dismisses the dialog. The details activity stays open behind
 * the new screen.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class InsuranceRouteAltTask extends AsyncTask<String, Integer, JsonBean> {
	final RrDetailsFourActivity activity;

	InsuranceRouteAltTask(RrDetailsFourActivity activity) {
		this.activity = activity;
	}

	protected JsonBean requestInsuranceInfo(String... params) {
		ApiClient apiClient = new ApiClient(this.activity);
		JsonBean jsonBean = apiClient.isPassWordSet(params[0], params[1]);
		return jsonBean;
	}

	protected void handleInsuranceInfo(JsonBean p) {
		Bundle bundle;
		Intent intent;
		if (p != null) {
			// String.valueOf turns a null code into "null", which matches neither branch. For any
			// code other than "00" or "01", nothing is opened and only the dialog is closed.
			if ("00".equals(new StringBuilder(String.valueOf(p.getErrorcode())).toString())) {
				intent = new Intent(this.activity, YibaoMainActivity2.class);
				bundle = new Bundle();
				bundle.putSerializable("po", this.activity.productOrder);
				intent.putExtras(bundle);
				this.activity.startActivity(intent);
			} else if ("01".equals(new StringBuilder(String.valueOf(p.getErrorcode())).toString())) {
				intent = new Intent(this.activity, YiBaoZfActivity2.class);
				bundle = new Bundle();
				bundle.putSerializable("po", this.activity.productOrder);
				intent.putExtras(bundle);
				// Request code 1 routes the outcome of this screen back to the activity's
				// onActivityResult.
				this.activity.startActivityForResult(intent, 1);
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
		// An existing dialog is reused as it is, so it keeps whatever cancel listener the task
		// that created it attached.
		if (this.activity.progressDialog == null) {
			this.activity.progressDialog = new LoadingDialog(this.activity,
					"正在获取医保信息，请稍等 …",
					new InsuranceRouteAltDialogListener(this));
		}

		this.activity.progressDialog.showDialog();
	}
}
