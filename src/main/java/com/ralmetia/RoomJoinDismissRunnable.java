/*
 * Runnable that dismisses the given ProgressDialog when run, and keeps the ChatRoomJoinCallback
 * passed to it.
 */
package com.ralmetia;

import android.app.ProgressDialog;

class RoomJoinDismissRunnable implements Runnable {
	private final ProgressDialog dialog;
	final ChatRoomJoinCallback callback;
	
	RoomJoinDismissRunnable(ChatRoomJoinCallback c, ProgressDialog d) {
		callback = c;
		dialog = d;
	}
	
	@Override
	public void run() {
		dialog.dismiss();
	}
}
