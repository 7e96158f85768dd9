/*
 * Mirrors focus on the message input in the input bar: the active background while focused, the
 * normal one otherwise, so the active look set on click is undone when focus leaves.
 */
package com.ralmetia;

import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }

    }

}
