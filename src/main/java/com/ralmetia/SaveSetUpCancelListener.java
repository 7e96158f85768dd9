/*
 * Cancels the setup screen's settings-save task, interrupting its thread, when the dialog is
 * cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SaveSetUpCancelListener implements CancelListener {
	private final SaveSetUpSettingTask task;
	SaveSetUpCancelListener(SaveSetUpSettingTask task){
		this.task=task;
	}
	@Override
	public void onCancel() {
		this.task.cancel(true);
	}
}
