/*
 * Enables the confirm button only when the second password field holds exactly six characters and
 * the first field has the same length. Otherwise it disables the button and switches it to the
 * other text colour. The check looks only at lengths, and onInputFinish does nothing.
 */
package com.ralmetia;

import android.graphics.Color;

import com.jq.yibao.zf.OnPasswordChangedListener;

class SetPawPasswordWatcher implements OnPasswordChangedListener {
	private final SetPawActivity activity;
	SetPawPasswordWatcher(SetPawActivity act){
		this.activity=act;
	}
	@Override
	public void onInputFinish(String arg0) {
		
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
