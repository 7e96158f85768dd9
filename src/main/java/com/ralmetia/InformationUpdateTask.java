/*
 * Delivers an Information object to InformationListActivity.bindData by posting a UI-thread
 * runnable from whatever thread runs this task.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Information;

public class InformationUpdateTask implements Runnable {
	
	final InformationListActivity activity;
	Information information;
	
	public InformationUpdateTask(InformationListActivity activity, Information information){
		this.activity = activity;
		this.information = information;
	}
	
	public void run() {
		activity.getActivity().runOnUiThread(new InformationUpdateUiRunnable(this));
	}

}
