/*
 * When the chat screen is on the given group, shows the you_are_group text as a long toast and
 * finishes the activity; otherwise it does nothing.
 */
package com.ralmetia;

import android.widget.Toast;

class GroupExitRunnable implements Runnable {
	private final String username;
	String message;
	final ChatGroupHandler owner;

	GroupExitRunnable(ChatGroupHandler h, String n) {
		owner = h;
		username = n;
		message = owner.activity.getResources().getString(
				R.string.you_are_group);
	}

	@Override
	public void run() {
		if (owner.activity.toChatUsername.equals(username)) {
			Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show();
			owner.activity.finish();
		}
	}
}
