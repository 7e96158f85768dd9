/*
 * Cancel callback for the dialog that RrDetailsCancelTask shows: it cancels the task and closes
 * the dialog itself.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class RrDetailsCancelDialogListener implements CancelListener {
	final RrDetailsCancelTask task;

	RrDetailsCancelDialogListener(RrDetailsCancelTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		// Once the task is cancelled, onPostExecute no longer runs, so this dismissal is the only
		// one the dialog gets.
		this.task.cancel(true);
		this.task.activity.progressDialog.dismissDialog();
	}
}
