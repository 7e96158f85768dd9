/*
 * Cancels the SendSmsCodeTask it holds when its loading dialog is cancelled, interrupting the
 * request.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SendSmsCodeCancelListener implements CancelListener {
	final SendSmsCodeTask task;
	
	SendSmsCodeCancelListener(SendSmsCodeTask task){
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
