/*
 * Sets the status text to the have_connected_with string; VideoCallStateListener posts it to the
 * UI thread for the CONNECTED state.
 */
package com.ralmetia;

class VideoHaveConnectedTask implements Runnable {

    final VideoCallStateListener listener;

    VideoHaveConnectedTask(VideoCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.statusText.setText(R.string.have_connected_with);
    }
}
