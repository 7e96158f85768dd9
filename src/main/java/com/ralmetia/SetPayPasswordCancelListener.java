/*
 * Cancels the payment-password task, interrupting its thread, when the user cancels the loading
 * dialog.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SetPayPasswordCancelListener implements CancelListener {
	private final SetPayPasswordTask task;
	SetPayPasswordCancelListener(SetPayPasswordTask task){
		this.task=task;
	}
	@Override
	public void onCancel() {
		this.task.cancel(true);
	}
}
