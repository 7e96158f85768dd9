package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

/**
 * Cancels the update check with interruption when the dialog is cancelled.
 */
class CheckUpdateCancelListener implements CancelListener {
	private final CheckUpdateTask task;
	CheckUpdateCancelListener(CheckUpdateTask task){
		this.task=task;
	}
	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
