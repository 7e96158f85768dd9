/*
 * Turns the message switch into a receive flag, "1" when checked and "2" when not, stores it on
 * the activity and saves it to the server through SaveMsgSettingTask.
 */
package com.ralmetia;

import android.widget.CompoundButton;

class MsgCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final SelectMsgActivity activity;
	MsgCheckListener(SelectMsgActivity act){
		this.activity=act;
	}
	@Override
	public void onCheckedChanged(CompoundButton check, boolean c) {
		if (c) {
			activity.receiveFlag= "1";
		} else {
			activity.receiveFlag= "2";
		}
		new SaveMsgSettingTask(activity).execute(activity.userId, activity.receiveFlag);
		
	}
}
