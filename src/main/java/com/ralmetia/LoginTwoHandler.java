/*
 * Steers LoginTwoActivity's login by message code. Code 0 calls login3. Code 1 closes the dialog,
 * returns RESULT_OK to the caller, finishes and removes the stored user entry. Code 2 closes the
 * dialog and toasts msg.obj.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jq.ralmetia.util.PrefsHelper;

class LoginTwoHandler extends Handler {
	
	final LoginTwoActivity activity;
	
	LoginTwoHandler(LoginTwoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.login3();
			break;

		case 1:
			// 进入主页面
			activity.loadingDialog.dismissDialog();
			Intent intent = new Intent();
			activity.setResult(activity.RESULT_OK, intent);
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			// This still runs after finish, since finish only schedules the activity's end.
			PrefsHelper.getInstance("user").remove(activity, "user");
			break;
		case 2:
			activity.loadingDialog.dismissDialog();
			Toast.makeText(activity, "" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
