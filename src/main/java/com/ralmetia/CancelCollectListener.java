/*
 * Forwards a cancel event to its CancelCollectTask by calling cancel(true), which allows the
 * running background thread to be interrupted.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CancelCollectListener implements CancelListener {
	final CancelCollectTask task;
	
	CancelCollectListener(CancelCollectTask t){
		task = t;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
