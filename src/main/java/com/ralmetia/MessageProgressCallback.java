/*
 * Reports a chat message's transfer status back into the visible list. The message id is parsed as
 * an index into msgList, and that entry's par is set to 2 on error or to 1 when progress reaches
 * 100. Message 0 then makes the handler redraw the list. A non-numeric id or out-of-range index is
 * caught and printed; onSuccess does nothing.
 */
package com.ralmetia;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.jq.ralmetia.bean.Msg;

class MessageProgressCallback implements EMCallBack {
	final DialogActivity activity;
	private final EMMessage message;

	MessageProgressCallback(DialogActivity activity, EMMessage message) {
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

	}
}
