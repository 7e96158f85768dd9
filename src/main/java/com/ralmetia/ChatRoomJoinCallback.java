/*
 * Receives the outcome of joining a chat room: success casts the value to EMChatRoom and posts a
 * RoomJoinTask with the progress dialog to the UI thread, while an error is logged, a
 * RoomJoinErrorRunnable is posted and the activity is finished.
 */
package com.ralmetia;

import android.app.ProgressDialog;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;
import com.easemob.util.EMLog;

class ChatRoomJoinCallback implements EMValueCallBack {

    private final ProgressDialog dialog;

    final ChatActivity activity;

    ChatRoomJoinCallback(ChatActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onRoomJoined(EMChatRoom room) {
        activity.runOnUiThread(new RoomJoinTask(this, dialog));
    }

    @Override
    public void onError(int error, String errorMsg) {
        EMLog.d("ChatActivity", "join room failure : " + error);
        activity.runOnUiThread(new RoomJoinErrorRunnable(this, dialog));
        activity.finish();
    }

    @Override
    public void onSuccess(Object value) {
        EMChatRoom room = (EMChatRoom) value;
        onRoomJoined(room);
    }

}
