package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class HospitalHandler extends Handler {

	final HospitalActivity activity;
	
	HospitalHandler(HospitalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Message 0 stops the layout loading and closes the dialog, and errors are only printed.
		// Message 1 opens login with request code 201.
		switch (msg.what) {
		case 0:
			try {
				activity.layoutAdder.stopLoading();
				activity.loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			Intent intent = new Intent(activity, LoginTwoActivity.class);
			activity.startActivityForResult(intent, 201);
			break;
		default:
			break;
		}
	}

}
