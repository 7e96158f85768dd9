/*
 * Receives call-state changes from the chat SDK and posts each handled state to
 * VideoCallActivity's UI thread as its own Runnable: CONNECTING, CONNECTED, ACCEPTED and
 * DISCONNNECTED each get a task, and other states are ignored.
 */
package com.ralmetia;

import com.easemob.chat.EMCallStateChangeListener;

class VideoCallStateListener implements EMCallStateChangeListener {

    final VideoCallActivity activity;

    VideoCallStateListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {

            case CONNECTING:
                activity.runOnUiThread(new VideoConnectedTask(this));
                break;
            case CONNECTED:
                activity.runOnUiThread(new VideoHaveConnectedTask(this));
                break;

            case ACCEPTED:
                activity.runOnUiThread(new VideoCallStartTask(this));
                break;
            case DISCONNNECTED:
                // Only this case forwards the error, which VideoCallErrorTask uses to pick the end
                // state.
                activity.runOnUiThread(new VideoCallErrorTask(this, error));
                break;

            default:
                break;
        }
    }
}
