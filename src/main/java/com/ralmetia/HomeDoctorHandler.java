/*
 * Handles HomeDoctorActivity messages on the handler's thread. what 0 stops layoutAdder's loading
 * state, what 1 toasts a request to log in first, and other codes are ignored.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class HomeDoctorHandler extends Handler {
	final HomeDoctorActivity activity;
	HomeDoctorHandler(HomeDoctorActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Stops loading only when layoutAdder exists and the activity is active.
			if (null != activity.layoutAdder&&activity.active)
				activity.layoutAdder.stopLoading();
			break;
		case 1:
			Toast.makeText(activity, "请先进行登录", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
