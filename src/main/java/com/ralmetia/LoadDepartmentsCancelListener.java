/*
 * Cancels the department-loading task, interrupting its thread, when the user cancels the loading
 * dialog.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class LoadDepartmentsCancelListener implements CancelListener {
	private final LoadDepartmentsTask2 task;
	LoadDepartmentsCancelListener(LoadDepartmentsTask2 task){
		this.task=task;
	}
	@Override
	public void onCancel() {
		task.cancel(true);
	}
}
