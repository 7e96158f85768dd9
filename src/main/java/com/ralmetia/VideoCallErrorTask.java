/*
 * Handles the end of a video call on the UI thread. It stops the call timer, keeps the timer text
 * as callDuration, and maps the CallError and the activity's connection flags to a callingState
 * and a status message. After 2000 ms it runs VideoCallFinishTask to close the screen.
 * VideoCallStateListener creates it for the DISCONNNECTED state and passes the error through.
 * Specific errors are tested first; only an unlisted error value falls through to the
 * wasConnected, hungUpByMe and isIncoming checks.
 */
package com.ralmetia;

import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.ralmetia.CallActivity.CallingState;

class VideoCallErrorTask implements Runnable {

    final VideoCallStateListener listener;
    private final CallError error;

    VideoCallErrorTask(VideoCallStateListener listener, CallError error) {
        this.listener = listener;
        this.error = error;
    }

    /**
     * Posting on delayView keeps the status text on screen for two seconds before the finish task
     * runs; the task gets this instance so it can reach the activity through listener.
     */
    private void scheduleFinish() {
        listener.activity.delayView.postDelayed(
                new VideoCallFinishTask(this),
                2000
        );
    }

    @Override
    public void run() {

        listener.activity.timer.stop();
        // Read after stop so the saved duration matches the frozen timer display.
        listener.activity.callDuration = listener.activity.timer.getText().toString();
        String st1 = listener.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String st2 = listener.activity.getResources().getString(R.string.Connection_failure);
        String st3 = listener.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String st4 = listener.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String st5 = listener.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String st6 = listener.activity.getResources().getString(R.string.hang_up);
        String st7 = listener.activity.getResources().getString(R.string.The_other_is_hang_up);
        String st8 = listener.activity.getResources().getString(R.string.did_not_answer);
        String st9 = listener.activity.getResources().getString(R.string.Has_been_cancelled);
        if (error == CallError.REJECTED) {
            listener.activity.callingState = CallingState.BEREFUESD;
            listener.activity.statusText.setText(st1);
        } else if (error == CallError.ERROR_TRANSPORT) {
            listener.activity.statusText.setText(st2);
        } else if (error == CallError.ERROR_INAVAILABLE) {
            listener.activity.callingState = CallingState.OFFLINE;
            listener.activity.statusText.setText(st3);
        } else if (error == CallError.ERROR_BUSY) {
            listener.activity.callingState = CallingState.BUSY;
            listener.activity.statusText.setText(st4);
        } else if (error == CallError.ERROR_NORESPONSE) {
            listener.activity.callingState = CallingState.NORESPONSE;
            listener.activity.statusText.setText(st5);
        } else {
            // For any other error, a call that had connected counts as NORMAL, and hungUpByMe
            // picks the text saying which side hung up.
            if (listener.activity.wasConnected) {
                listener.activity.callingState = CallingState.NORMAL;
                if (listener.activity.hungUpByMe) {
                    listener.activity.statusText.setText(st6);
                } else {
                    listener.activity.statusText.setText(st7);
                }
            } else {
                if (listener.activity.isIncoming) {
                    listener.activity.callingState = CallingState.UNANSWERED;
                    listener.activity.statusText.setText(st8);
                } else {
                    // Outgoing call that never connected: any state other than NORMAL becomes
                    // CANCED with the cancelled text; a NORMAL state is kept and shows the hang-up
                    // text st6.
                    if (listener.activity.callingState != CallingState.NORMAL) {
                        listener.activity.callingState = CallingState.CANCED;
                        listener.activity.statusText.setText(st9);
                    } else {
                        listener.activity.statusText.setText(st6);
                    }
                }
            }
        }
        scheduleFinish();
    }
}
