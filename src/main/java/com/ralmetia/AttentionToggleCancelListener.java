/*
 * Cancels the attention toggle task, asking AsyncTask to interrupt its worker thread, when the
 * loading dialog reports a cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class AttentionToggleCancelListener implements CancelListener {

	final AttentionToggleTask task;
	
	AttentionToggleCancelListener(AttentionToggleTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
