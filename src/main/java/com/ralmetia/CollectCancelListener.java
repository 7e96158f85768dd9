/*
 * Cancels the running CollectTask with interruption allowed when its loading dialog reports a
 * cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CollectCancelListener implements CancelListener {
	
	final CollectTask task;
	
	CollectCancelListener(CollectTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}

}
