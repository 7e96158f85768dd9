/*
 * Tracks the sending of a chat message in the visible list. Each callback parses the message id as
 * an index into msgList and sets that entry's par: 2 on error, and 1 both when progress reaches
 * 100 and on success. It then sends message 0, so the handler redraws the list and scrolls to its
 * end. A non-numeric id or an index outside the list is caught and printed, leaving the list
 * unchanged.
 */
package com.ralmetia;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.jq.ralmetia.bean.Msg;

class MessageSendCallback implements EMCallBack {
	final DialogActivity activity;
	private final EMMessage message;

	MessageSendCallback(DialogActivity activity, EMMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onError(int arg0, String arg1) {
		try {
			int pos = Integer.parseInt(message.getMsgId());
			((Msg) activity.msgList.get(pos)).setPar(2);
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onProgress(int arg0, String arg1) {
		if (arg0 == 100) {
			try {
				int pos = Integer.parseInt(message.getMsgId());
				((Msg) activity.msgList.get(pos)).setPar(1);
				activity.handler.sendEmptyMessage(0);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	@Override
	public void onSuccess() {

		try {
			int pos = Integer.parseInt(message.getMsgId());
			((Msg) activity.msgList.get(pos)).setPar(1);
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
