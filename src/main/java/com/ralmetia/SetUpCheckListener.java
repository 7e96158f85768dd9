/*
 * Maps the setup screen's switch to receive flag "1" (on) or "2" (off), writes it to the activity
 * and saves it through SaveSetUpSettingTask.
 */
package com.ralmetia;

import android.widget.CompoundButton;

class SetUpCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final SetUpActivity activity;
	SetUpCheckListener(SetUpActivity act){
		this.activity=act;
	}
	@Override
	public void onCheckedChanged(CompoundButton check, boolean c) {
		if (c) {
			activity.receiveFlag= "1";
		} else {
			activity.receiveFlag= "2";
		}
		new SaveSetUpSettingTask(activity).execute(activity.userId, activity.receiveFlag);
	}
}
