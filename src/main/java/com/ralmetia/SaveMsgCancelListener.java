/*
 * Cancels the message-setting save task, interrupting its thread, when the loading dialog is
 * cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SaveMsgCancelListener implements CancelListener {
	private final SaveMsgSettingTask saveTask;
	SaveMsgCancelListener(SaveMsgSettingTask task){
		this.saveTask=task;
	}
	@Override
	public void onCancel() {
		saveTask.cancel(true);
	}
}
