/*
 * Main-thread handler for the chat screen. Message 0 redraws the message list and scrolls to its
 * last row; other codes are ignored.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler {
	final DialogActivity activity;

	DialogMessageHandler(DialogActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 刷新列表
			activity.msgAdapter.notifyDataSetChanged();
			activity.msgListView.setSelection(activity.msgList.size()-1);
			break;
		default:
			break;
		}
	}
}
