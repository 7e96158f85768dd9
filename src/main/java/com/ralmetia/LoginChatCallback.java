/*
 * Receives the chat library's login result for LoginActivity. Success loads groups and
 * conversations on the UI thread through LoginChatLoadRunnable. Failure logs and posts message 1
 * straight to the activity's handler.
 */
package com.ralmetia;

import android.os.Message;
import android.util.Log;

import com.easemob.EMCallBack;

class LoginChatCallback implements EMCallBack {
	
	final LoginActivity activity;
	
	LoginChatCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String error) {
		Log.d("main", "登陆聊天服务器失败！");
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new LoginChatLoadRunnable(this));
	}

}
