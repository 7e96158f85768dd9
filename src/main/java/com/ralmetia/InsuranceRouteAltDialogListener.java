/*
 * Cancel callback handed to the loading dialog of InsuranceRouteAltTask. Its onCancel has no body,
 * so the task keeps running and the dialog stays up.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class InsuranceRouteAltDialogListener implements CancelListener {
	final InsuranceRouteAltTask task;

	InsuranceRouteAltDialogListener(InsuranceRouteAltTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
	}
}
