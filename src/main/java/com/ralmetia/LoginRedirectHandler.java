/*
 * On a what-1 message, opens LoginTwoActivity for a result with request code 201, on the thread
 * that owns this handler. UploadPhotosTask sends that code when no userId is stored. Other codes
 * are ignored.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginRedirectHandler extends Handler {
	final WdzzmsActivity activity;
	
	LoginRedirectHandler(WdzzmsActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent loginIntent = new Intent(activity,LoginTwoActivity.class);
			activity.startActivityForResult(loginIntent,201);
			break;
		}
	}
}
