/*
 * Keeps SetPawActivity's confirm button enabled only while the second password is six characters
 * long and matches the first in length. Otherwise the button is disabled and its text colour
 * changed. Only lengths are checked, and onInputFinish does nothing.
 */
package com.ralmetia;

import android.graphics.Color;

import com.jq.yibao.zf.OnPasswordChangedListener;

class SetPawPasswordWatcherAlt implements OnPasswordChangedListener {
	private final SetPawActivity activity;
	SetPawPasswordWatcherAlt(SetPawActivity act){
		this.activity=act;
	}
	@Override
	public void onInputFinish(String s) {
		
	}

	@Override
	public void onPasswordChanged(String s) {
		if(activity.secondPassword.getPassWord().length() == 6 && activity.secondPassword.getPassWord().length() == activity.firstPassword.getPassWord().length()){
			activity.confirmButton.setEnabled(true);
			activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
		}else{
			activity.confirmButton.setEnabled(false);
			activity.confirmButton.setTextColor(Color.parseColor("#999d9c"));
		}
	}
	
}
