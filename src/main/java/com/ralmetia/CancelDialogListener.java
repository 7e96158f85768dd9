/*
 * Cancel callback for the loading dialog shown by CancelReservationTask: cancelling the dialog
 * stops the task and closes the dialog.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CancelDialogListener implements CancelListener {
	final CancelReservationTask task;

	CancelDialogListener(CancelReservationTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		// After cancel(true), AsyncTask skips onPostExecute, so the dialog would stay on screen
		// unless it is dismissed here.
		this.task.cancel(true);
		this.task.activity.progressDialog.dismissDialog();
	}
}
