/*
 * Tapping the message input switches the bar to its active background and collapses the more
 * panel, emoji panel and button container, putting the emoji toggle back to its unchecked icon.
 */
package com.ralmetia;

import android.view.View;

class ChatInputClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatInputClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.moreLayout.setVisibility(View.GONE);
        activity.emojiNormalIcon.setVisibility(View.VISIBLE);
        activity.emojiCheckedIcon.setVisibility(View.INVISIBLE);
        activity.emojiContainer.setVisibility(View.GONE);
        activity.buttonContainer.setVisibility(View.GONE);
    }

}
