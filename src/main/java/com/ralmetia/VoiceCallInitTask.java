/*
 * Plays the ringtone through the activity and stores the returned stream id, which
 * VoiceCallStartTask later uses to stop it.
 */
package com.ralmetia;

class VoiceCallInitTask implements Runnable {

    final VoiceCallActivity activity;

    VoiceCallInitTask(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.streamId = activity.playRingtone();
    }
}
