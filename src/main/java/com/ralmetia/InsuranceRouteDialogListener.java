/*
 * Cancel callback handed to the loading dialog of InsuranceRouteTask. onCancel has no body, so
 * cancelling leaves the task running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class InsuranceRouteDialogListener implements CancelListener {
	final InsuranceRouteTask task;

	InsuranceRouteDialogListener(InsuranceRouteTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
	}
}
