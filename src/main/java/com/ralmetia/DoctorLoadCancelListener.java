/*
 * Cancels the DoctorLoadTask, interrupting its thread, when its loading dialog is cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DoctorLoadCancelListener implements CancelListener {
	final DoctorLoadTask task;
	DoctorLoadCancelListener(DoctorLoadTask task)
	{
		this.task = task;
	}
	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
