/*
 * Finishes a chat-room join on the activity reached through the callback. It closes the progress
 * dialog, fetches the joined room, shows the room's name or, when no room is found, its id, logs
 * the result, then calls the success hook and after it the completion hook.
 */
package com.ralmetia;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;

class RoomJoinTask implements Runnable {
    
    final ChatRoomJoinCallback activity;
    private final ProgressDialog progressDialog;
    
    RoomJoinTask(final ChatRoomJoinCallback activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    
    @Override
    public void run() {
        // Touches a dialog and views, so it must run on the UI thread.
        progressDialog.dismiss();
        activity.activity.chatRoom = EMChatManager.getInstance().getChatRoom(activity.activity.chatRoomId);
        // Falls back to the raw room id when the chat manager returns no room.
        if(activity.activity.chatRoom != null) {
            ((TextView)activity.activity.findViewById(R.id.name)).setText(activity.activity.chatRoom.getName());
        } else {
            ((TextView)activity.activity.findViewById(R.id.name)).setText(activity.activity.chatRoomId);
        }
        EMLog.d("ChatActivity", "join room success : " + (activity.activity.chatRoom != null
                ? activity.activity.chatRoom.getName() : activity.activity.chatRoomId));
        activity.activity.onJoinRoomSuccess();
        activity.activity.onJoinRoomComplete();
    }
}
