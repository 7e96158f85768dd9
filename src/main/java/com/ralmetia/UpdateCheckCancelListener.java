/*
 * Cancels the UpdateCheckTask, interrupting its thread, when its loading dialog is cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class UpdateCheckCancelListener implements CancelListener {
	final UpdateCheckTask task;
	UpdateCheckCancelListener(UpdateCheckTask task)
	{
		this.task = task;
	}
	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
