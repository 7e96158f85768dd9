/*
 * Sets the status text to the activity's connectingText; it is posted to the UI thread for the
 * CONNECTING state.
 */
package com.ralmetia;

class VoiceCallStatusTask implements Runnable {

    final VoiceCallStateListener listener;

    VoiceCallStatusTask(VoiceCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.statusText.setText(listener.activity.connectingText);
    }
}
