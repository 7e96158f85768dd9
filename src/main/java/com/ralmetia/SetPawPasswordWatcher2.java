/*
 * For SetPawActivity2, enables the confirm button only when the second field holds exactly six
 * characters and the first has equal length. In every other state it disables the button and gives
 * it the second colour. Only lengths are compared, and onInputFinish is empty.
 */
package com.ralmetia;

import android.graphics.Color;

import com.jq.yibao.zf.OnPasswordChangedListener;

class SetPawPasswordWatcher2 implements OnPasswordChangedListener {
	private final SetPawActivity2 activity;
	SetPawPasswordWatcher2(SetPawActivity2 act){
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
