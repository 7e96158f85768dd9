/*
 * Relays a cancel callback to the YiBaoPayTask given at construction, calling its cancel with
 * true.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class YiBaoPayCancelListener implements CancelListener {
	final YiBaoPayTask task;
	
	YiBaoPayCancelListener(YiBaoPayTask task){
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
