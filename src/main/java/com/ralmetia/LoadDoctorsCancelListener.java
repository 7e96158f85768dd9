/*
 * Cancels the LoadDoctorsTask2 it holds when the loading dialog is cancelled, interrupting its
 * worker thread.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class LoadDoctorsCancelListener implements CancelListener {
	final LoadDoctorsTask2 task;
	
	LoadDoctorsCancelListener(LoadDoctorsTask2 task){
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
