/*
 * Steers LoginActivity's login on the UI thread by message code. Code 0 calls login2. Code 1
 * clears the password, closes the dialog and starts HomeActivity with the new-task flag. Code 2
 * closes the dialog and toasts msg.obj.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.login2();
			break;

		case 1:
			activity.passwordEdit.setText("");
			// 进入主页面
			activity.loadingDialog.dismissDialog();
			Intent intent = new Intent(activity,
					HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT)
					.show();
			activity.startActivity(intent);
			break;
		case 2:
			activity.loadingDialog.dismissDialog();
			Toast.makeText(activity, "" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

}
