/*
 * Dismisses the join progress dialog and shows a short toast, using the callback's activity as
 * context. Because it touches a dialog and a toast, it has to run on the UI thread.
 */
package com.ralmetia;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * 加入聊天室失败：关闭进度框并提示
 */
class RoomJoinErrorRunnable implements Runnable {
	private final ProgressDialog dialog;
	final ChatRoomJoinCallback callback;

	RoomJoinErrorRunnable(ChatRoomJoinCallback c, ProgressDialog d) {
		callback = c;
		dialog = d;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(callback.activity, "加入聊天室失败", Toast.LENGTH_SHORT).show();
	}
}
