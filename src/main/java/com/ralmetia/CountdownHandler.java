/*
 * Updates YibaoMainActivity's resend-code button on the thread that created this handler. A what-0
 * message carries the remaining count, what 1 starts the activity's countdown, and any other code
 * is ignored.
 */
package com.ralmetia;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final YibaoMainActivity activity;
	
	CountdownHandler(YibaoMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The count is compared as text, so an Integer 0 from the countdown thread matches
			// "0". At zero the button is re-enabled and codeValid is cleared.
			if("0".equals(""+msg.obj)){
				activity.resendButton.setText("重新发送手机验证码");
				activity.codeValid = false;
				activity.resendButton.setEnabled(true);
				activity.resendButton.setTextColor(Color.parseColor("#ffffff"));
			}else{
				activity.resendButton.setText("重新发送手机验证码("+msg.obj+")");
				activity.resendButton.setEnabled(false);
				activity.resendButton.setTextColor(Color.parseColor("#C1C1C1"));
			}

			break;
		case 1:
			activity.startCountdown();
			break;
		default:
			break;
		}
	}
}
