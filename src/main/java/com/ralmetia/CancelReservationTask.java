/*
 * Cancels a reservation for ReservationDetailsActivity off the UI thread. onPreExecute shows a
 * cancellable loading dialog, doInBackground sends two parameters to the server, and onPostExecute
 * reports the reply and closes the dialog. The dialog is stored on the activity so that
 * CancelDialogListener can also dismiss it.
 */
package com.ralmetia;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class CancelReservationTask extends AsyncTask<String, Integer, JsonBean> {
	final ReservationDetailsActivity activity;

	CancelReservationTask(ReservationDetailsActivity activity) {
		this.activity = activity;
	}

	protected JsonBean cancelReservation(String... params) {
		ApiClient apiClient = new ApiClient(this.activity);
		// Callers must pass at least two strings, which go to cancelAppoint in this order.
		JsonBean jsonBean = apiClient.cancelAppoint(params[0], params[1]);
		return jsonBean;
	}

	protected void handleCancelResult(JsonBean p) {
		Toast.makeText(this.activity, p.getMsg(), Toast.LENGTH_SHORT).show();
		// Only error code "00" counts as success: the activity hands RESULT_OK back to its caller
		// and closes. On any other code it stays open with the server message shown.
		if ("00".equals(p.getErrorcode())) {
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}

		this.activity.progressDialog.dismissDialog();
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		return this.cancelReservation(params);
	}

	@Override
	protected void onPostExecute(JsonBean p) {
		this.handleCancelResult(p);
	}

	@Override
	protected void onPreExecute() {
		// Each run builds a new dialog that replaces any earlier one and is tied to this task, so
		// cancelling it cancels this run.
		this.activity.progressDialog = new LoadingDialog(this.activity,
				"\u6b63\u5728取消预约，请稍等 …", new CancelDialogListener(this));

		this.activity.progressDialog.showDialog();
	}
}
