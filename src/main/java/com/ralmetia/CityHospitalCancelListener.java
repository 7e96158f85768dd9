/*
 * Cancels its CityHospitalTask, with interruption, when the loading dialog reports a cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CityHospitalCancelListener implements CancelListener {
	private final CityHospitalTask task;

	CityHospitalCancelListener(CityHospitalTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
