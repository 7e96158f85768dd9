/*
 * Receives ordered new-message broadcasts for DialogActivity and stops them from reaching later
 * receivers. It then fetches the message by msgid and looks up the sender's conversation.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;

class ChatMessageReceiver extends BroadcastReceiver {
	final DialogActivity activity;
	ChatMessageReceiver(DialogActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// 记得把广播给终止掉
		abortBroadcast();

		String msgid = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");

		EMMessage message = EMChatManager.getInstance().getMessage(msgid);
		EMChatManager.getInstance().getConversation(from);
		// 如果是群聊消息，获取到group id
		if (message.getChatType() == ChatType.GroupChat) {
			// In a group chat the message is addressed to the group, so its recipient id replaces
			// the sender id.
			from = message.getTo();
		}
		if (!from.equals(from)) {
			return;
		}
	}
}
