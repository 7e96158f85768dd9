/*
 * Cancels the YiBaoPasswordVerifyTask it holds when its loading dialog is cancelled, interrupting
 * the request.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class YiBaoPasswordCancelListener implements CancelListener {
	final YiBaoPasswordVerifyTask task;
	
	YiBaoPasswordCancelListener(YiBaoPasswordVerifyTask task){
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
