/*
 * Switches the video call screen to the in-call state on the UI thread when VideoCallStateListener
 * reports ACCEPTED. It stops the ringtone stream, prepares the connected view, sets the speaker
 * icon to on, sets isConnected, starts the timer and sets callingState to NORMAL.
 */
package com.ralmetia;

import android.os.SystemClock;
import android.view.View;

import com.ralmetia.CallActivity.CallingState;

class VideoCallStartTask implements Runnable {

    final VideoCallStateListener listener;

    VideoCallStartTask(VideoCallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Any exception while stopping the ringtone is ignored, so the view switch below still
            // runs.
            if (listener.activity.soundPlayer != null) listener.activity.soundPlayer.stop(listener.activity.streamId);
        } catch (Exception e) {

        }
        listener.activity.prepareConnectedView();
        listener.activity.speakerButton.setImageResource(R.drawable.icon_speaker_on);
        listener.activity.isConnected = true;
        listener.activity.timer.setVisibility(View.VISIBLE);
        // The base is set to the current elapsed time, so the timer counts from zero.
        listener.activity.timer.setBase(SystemClock.elapsedRealtime());
        listener.activity.timer.start();
        listener.activity.callingLayout.setVisibility(View.INVISIBLE);
        listener.activity.statusText.setText(R.string.In_the_call);
        listener.activity.callingState = CallingState.NORMAL;
    }
}
