/*
 * Cancels the running LoginTask with interruption allowed when its loading dialog is cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class LoginCancelListener implements CancelListener {
	
	final LoginTask task;
	
	LoginCancelListener(LoginTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
