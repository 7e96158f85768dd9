/*
 * Runnable that, when run, asks the ChatActivity's message adapter to refresh its messages.
 */
package com.ralmetia;

class ChatRefreshRunnable implements Runnable {
	final ChatActivity activity;

	ChatRefreshRunnable(ChatActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.messageAdapter.refreshMessages();
	}
}
