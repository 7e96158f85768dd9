/*
 * Takes call-state changes from the chat SDK and posts a matching task to VoiceCallActivity's UI
 * thread: status text for CONNECTING and CONNECTED, the in-call switch for ACCEPTED, and the end
 * handling for DISCONNNECTED. Other states are ignored.
 */
package com.ralmetia;

import com.easemob.chat.EMCallStateChangeListener;

class VoiceCallStateListener implements EMCallStateChangeListener {

    final VoiceCallActivity activity;

    VoiceCallStateListener(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {

            case CONNECTING:
                activity.runOnUiThread(new VoiceCallStatusTask(this));
                break;
            case CONNECTED:

                activity.runOnUiThread(new VoiceConnectedTask(this));
                break;

            case ACCEPTED:
                activity.runOnUiThread(new VoiceCallStartTask(this));
                break;
            case DISCONNNECTED:
                // Only the disconnect task gets the error, which decides the end state.
                activity.runOnUiThread(new VoiceCallErrorTask(this, error));
                break;

            default:
                break;
        }

    }
}
