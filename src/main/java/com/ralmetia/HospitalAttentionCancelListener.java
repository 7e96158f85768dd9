/*
 * Cancels the hospital attention task, with thread interruption, when its loading dialog reports a
 * cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class HospitalAttentionCancelListener implements CancelListener {

	final HospitalAttentionTask task;
	
	HospitalAttentionCancelListener(HospitalAttentionTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
