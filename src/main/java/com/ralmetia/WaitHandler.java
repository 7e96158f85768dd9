package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Message 1 opens login with request code 201; WaitiingActivity reloads on its result.
 */
class WaitHandler extends Handler {

	final WaitiingActivity activity;

	WaitHandler(WaitiingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent(activity, LoginTwoActivity.class);
			activity.startActivityForResult(intent, 201);
			break;
		default:
			break;
		}
	}
}
