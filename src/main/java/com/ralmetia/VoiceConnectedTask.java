/*
 * For the CONNECTED state, reads the have_connected_with string from resources and shows it in the
 * activity's status text on the UI thread.
 */
package com.ralmetia;

class VoiceConnectedTask implements Runnable {

    final VoiceCallStateListener listener;

    VoiceConnectedTask(VoiceCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String text = listener.activity.getResources().getString(R.string.have_connected_with);
        listener.activity.statusText.setText(text);

    }
}
