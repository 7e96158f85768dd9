/*
 * Runnable that, when run, asks the ChatActivity's message adapter to load its messages.
 */
package com.ralmetia;

class ChatLoadRunnable implements Runnable {
	final ChatActivity activity;

	ChatLoadRunnable(ChatActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.messageAdapter.loadMessages();
	}
}
