/*
 * Cancels the FamilyDoctorLoadTask, interrupting its thread, when its loading dialog is cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class FamilyDoctorLoadCancelListener implements CancelListener {
	final FamilyDoctorLoadTask task;

	FamilyDoctorLoadCancelListener(FamilyDoctorLoadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
