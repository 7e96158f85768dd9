/*
 * Keeps SetPawActivity2's confirm button enabled only while the second password is six characters
 * long and the first is the same length. Otherwise it disables the button and changes its text
 * colour. Contents are not compared, and onInputFinish is empty.
 */
package com.ralmetia;

import android.graphics.Color;

import com.jq.yibao.zf.OnPasswordChangedListener;

class SetPawPasswordWatcher2Alt implements OnPasswordChangedListener {
	private final SetPawActivity2 activity;
	SetPawPasswordWatcher2Alt(SetPawActivity2 act){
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
