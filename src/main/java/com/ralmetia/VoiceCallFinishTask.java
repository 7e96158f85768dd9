/*
 * Closes the voice call screen after the delay from VoiceCallErrorTask: it records call result 0,
 * fades root_layout out over 800 ms and calls finish().
 */
package com.ralmetia;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class VoiceCallFinishTask implements Runnable {

    final VoiceCallErrorTask task;

    VoiceCallFinishTask(VoiceCallErrorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.setCallResult(0);
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(800);
        task.listener.activity.findViewById(R.id.root_layout).startAnimation(animation);
        task.listener.activity.finish();
    }
}
