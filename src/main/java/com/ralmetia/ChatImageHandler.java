/*
 * Shows microphone drawable number msg.what from the activity's array, so senders must keep what
 * within the array's bounds.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;

class ChatImageHandler extends Handler {

    final ChatActivity activity;

    ChatImageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int index = msg.what;
        activity.micImage.setImageDrawable(activity.micImages[index]);
    }

}
