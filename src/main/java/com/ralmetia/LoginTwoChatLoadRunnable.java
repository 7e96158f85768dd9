/*
 * Runs on the UI thread after a successful chat login. It loads all groups and then all
 * conversations, and posts message 1 to LoginTwoActivity's handler only after both.
 */
package com.ralmetia;

import android.os.Message;
import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class LoginTwoChatLoadRunnable implements Runnable {
	
	final LoginTwoChatCallback callback;
	
	LoginTwoChatLoadRunnable(LoginTwoChatCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
		Log.d("main", "登陆聊天服务器成功！");
		Message message = new Message();
		message.what = 1;
		callback.activity.handler.sendMessage(message);
	}

}
