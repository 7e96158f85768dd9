/*
 * Moves group removal and group destruction events onto the UI thread as runnables that carry the
 * activity link and the group id.
 */
package com.ralmetia;

/**
 * 群聊事件：自己被移出群组或群组被解散时，若正是当前聊天的群则提示并关闭聊天页面
 */
class ChatGroupHandler {
	final ChatActivity activity;

	ChatGroupHandler(ChatActivity activity) {
		this.activity = activity;
	}

	void onUserRemoved(String groupId) {
		activity.runOnUiThread(new GroupExitRunnable(this, groupId));
	}

	void onGroupDestroyed(String groupId) {
		activity.runOnUiThread(new GroupCurrentRunnable(this, groupId));
	}
}
