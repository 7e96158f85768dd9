/*
 * Lets a loading dialog's cancel action stop a running payment task by cancelling it with
 * interruption.
 */
package com.jq.pay;

import com.jq.ralmetia.view.CancelListener;

class PaymentCancelListener implements CancelListener {

	final PaymentTask task;
	
	PaymentCancelListener(PaymentTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
