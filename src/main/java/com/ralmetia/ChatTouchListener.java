/*
 * Touching the attached view hides the keyboard and collapses the more, emoji and button panels,
 * resetting the emoji toggle icons.
 */
package com.ralmetia;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.moreLayout.setVisibility(View.GONE);
        activity.emojiNormalIcon.setVisibility(View.VISIBLE);
        activity.emojiCheckedIcon.setVisibility(View.INVISIBLE);
        activity.emojiContainer.setVisibility(View.GONE);
        activity.buttonContainer.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
