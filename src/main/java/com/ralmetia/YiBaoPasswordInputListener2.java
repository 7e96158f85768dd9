/*
 * Enables the submit button with white text only while the password view holds exactly six
 * characters; otherwise the button is disabled and greyed. Input completion is not handled.
 */
package com.ralmetia;

import android.graphics.Color;

import com.jq.yibao.zf.OnPasswordChangedListener;

class YiBaoPasswordInputListener2 implements OnPasswordChangedListener {
	final YiBaoZfActivity2 activity;
	
	YiBaoPasswordInputListener2(YiBaoZfActivity2 activity){
		this.activity = activity;
	}

	@Override
	public void onInputFinish(String passWord) {
	}

	@Override
	public void onPasswordChanged(String passWord) {
		// The length is read from passwordView, not from the passWord argument.
		if (activity.passwordView.getPassWord().length() == 6) {
			activity.submitButton.setEnabled(true);
			activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			activity.submitButton.setEnabled(false);
			activity.submitButton.setTextColor(Color.parseColor("#999d9c"));
		}
	}
}
