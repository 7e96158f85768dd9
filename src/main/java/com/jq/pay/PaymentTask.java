/*
 * Requests a payment order off the main thread and hands the returned transaction number to the
 * UnionPay plugin. onPreExecute shows the launcher's loading dialog, doInBackground calls the API
 * with bill number and price, and onPostExecute parses the reply and either starts the plugin or
 * shows the server message. The launcher supplies the activity and holds the dialog.
 */
package com.jq.pay;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentTask extends AsyncTask {
	final PaymentLauncher launcher;

	PaymentTask(PaymentLauncher launcher) {
		super();
		this.launcher = launcher;
	}

	protected JsonBean requestPayOrder(String... params) {
		JsonBean json = null;
		ApiClient client = new ApiClient(launcher.activity);
		// params[0] is the bill number and params[1] the price, in the order
		// PaymentLauncher.startPayment builds them.
		json = client.pay(params[0], params[1]);
		return json;
	}

	protected void handleResponse(JsonBean json) {
		// Only a matching error code takes the payment path; any other code shows the server
		// message.
		if ("".equals(json.getErrorcode())) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(json.getResponse());
				String tn = jsonObj.getString("");
				UPPayAssistEx.startPayByJAR(launcher.activity, PayActivity.class, null, null, tn, "");
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(launcher.activity, "" + json.getMsg(),
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(launcher.activity, json.getMsg(), Toast.LENGTH_LONG).show();
		}

		// Reached after either branch, including a caught parse error, so the dialog closes in
		// each of those cases.
		launcher.loadingDialog.hideLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The String[] passed to execute becomes the varargs array itself, so its runtime type is
		// String[] and the cast holds.
		return requestPayOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		JsonBean json = (JsonBean)result;
		handleResponse(json);
	}

	@Override
	protected void onPreExecute() {
		if (launcher.loadingDialog == null) {
			// The dialog is built only when absent and then reused, so its cancel listener stays
			// bound to the task that first built it.
			launcher.loadingDialog = new LoadingDialog(launcher.activity, "", new PaymentCancelListener(this));
		}
		launcher.loadingDialog.showLoading();
	}

}
