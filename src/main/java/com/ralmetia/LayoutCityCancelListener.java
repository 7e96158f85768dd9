/*
 * Cancels the running LayoutCityLoadTask with interruption allowed when its loading dialog is
 * cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class LayoutCityCancelListener implements CancelListener {

	final LayoutCityLoadTask task;

	LayoutCityCancelListener(LayoutCityLoadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
