/*
 * Shows the given text as a short toast on the activity; as a Runnable it can be handed to
 * runOnUiThread from a background thread.
 */
package com.ralmetia;

import android.widget.Toast;

class VoiceToastTask implements Runnable {

    final VoiceCallActivity activity;
    private final String text;

    VoiceToastTask(VoiceCallActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
