/*
 * Cancels its SearchTask, with interruption, when the loading dialog is cancelled, which also ends
 * that task's wait for a location.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SearchCancelListener implements CancelListener {
	private final SearchTask task;

	SearchCancelListener(SearchTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
