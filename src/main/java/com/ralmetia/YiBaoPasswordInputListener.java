/*
 * Enables the confirm button with white text only while the password view holds exactly six
 * characters; otherwise the button is disabled and greyed. Input completion is not handled.
 */
package com.ralmetia;

import android.graphics.Color;

import com.jq.yibao.zf.OnPasswordChangedListener;

class YiBaoPasswordInputListener implements OnPasswordChangedListener {
	final YiBaoZfActivity activity;
	
	YiBaoPasswordInputListener(YiBaoZfActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInputFinish(String passWord) {
	}

	@Override
	public void onPasswordChanged(String passWord) {
		// The length is read from passwordView, not from the passWord argument.
		if (activity.passwordView.getPassWord().length() == 6) {
			activity.confirmButton.setEnabled(true);
			activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			activity.confirmButton.setEnabled(false);
			activity.confirmButton.setTextColor(Color.parseColor("#999d9c"));
		}
	}
}
