/*
 * Sets the status text to the Are_connected_to_each_other string; VideoCallStateListener posts it
 * for the CONNECTING state.
 */
package com.ralmetia;

class VideoConnectedTask implements Runnable {

    final VideoCallStateListener listener;

    VideoConnectedTask(VideoCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.statusText.setText(R.string.Are_connected_to_each_other);
    }
}
