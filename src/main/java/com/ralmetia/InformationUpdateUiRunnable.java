/*
 * Runs on the UI thread and binds the task's Information into its list activity.
 */
package com.ralmetia;

class InformationUpdateUiRunnable implements Runnable {
	
	final InformationUpdateTask task;
	
	InformationUpdateUiRunnable(InformationUpdateTask task){
		this.task = task;
	}
	
	public void run() {
		task.activity.bindData(task.information);
	}
	
}
