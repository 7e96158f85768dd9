/*
 * Closes the video call screen after the delay set by VideoCallErrorTask: it records call result
 * 1, starts an 800 ms fade-out on rootLayout, then calls finish().
 */
package com.ralmetia;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class VideoCallFinishTask implements Runnable {

    final VideoCallErrorTask task;

    VideoCallFinishTask(VideoCallErrorTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.setCallResult(1);
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(800);
        task.listener.activity.rootLayout.startAnimation(animation);
        task.listener.activity.finish();
    }
}
