/*
 * Cancels the FeedbackSubmitTask, interrupting its thread, when the user cancels its loading
 * dialog.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class FeedbackSubmitCancelListener implements CancelListener {
	final FeedbackSubmitTask task;
	FeedbackSubmitCancelListener(FeedbackSubmitTask task)
	{
		this.task = task;
	}
	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
