/*
 * Cancels the second screen's payment-password task, interrupting its thread, when the loading
 * dialog is cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SetPayPasswordCancelListener2 implements CancelListener {
	private final SetPayPasswordTask2 task;

	SetPayPasswordCancelListener2(SetPayPasswordTask2 task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		this.task.cancel(true);
	}
}
