/*
 * Cancels the hospital load task, with thread interruption, when its loading dialog is cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class LoadHospitalCancelListener implements CancelListener  {

	final LoadHospitalTask task;
	
	LoadHospitalCancelListener(LoadHospitalTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
