package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Messages of MyPayActivity. What 1, sent when no user is signed in, opens the login screen with
 * request code 201.
 */
class PayHandler extends Handler {
	final MyPayActivity activity;

	PayHandler(MyPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			Intent intent = new Intent(activity, LoginTwoActivity.class);
			activity.startActivityForResult(intent, 201);
		}
	}
}
