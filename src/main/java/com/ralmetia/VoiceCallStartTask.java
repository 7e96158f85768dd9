/*
 * Moves the voice call screen into the in-call state on the UI thread for ACCEPTED. It stops the
 * ringtone stream saved in streamId, prepares the connected view, starts the timer from zero and
 * sets callingState to NORMAL.
 */
package com.ralmetia;

import android.os.SystemClock;
import android.view.View;

import com.ralmetia.CallActivity.CallingState;

class VoiceCallStartTask implements Runnable {

    final VoiceCallStateListener listener;

    VoiceCallStartTask(VoiceCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A failed stop is ignored, so the connected view still appears.
        try {
            if (listener.activity.soundPlayer != null)
                listener.activity.soundPlayer.stop(listener.activity.streamId);
        } catch (Exception e) {
        }
        listener.activity.prepareConnectedView();
        listener.activity.timer.setVisibility(View.VISIBLE);
        listener.activity.timer.setBase(SystemClock.elapsedRealtime());
        listener.activity.timer.start();
        String s = listener.activity.getResources().getString(R.string.In_the_call);
        listener.activity.statusText.setText(s);
        listener.activity.callingState = CallingState.NORMAL;
    }
}
