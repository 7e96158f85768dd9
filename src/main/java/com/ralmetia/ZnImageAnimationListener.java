/*
 * When the animation it listens to ends, posts a ZnImageFlipRunnable with the same index to the
 * body image's queue, so the image swap and the return flip run on the UI thread after the current
 * frame.
 */
package com.ralmetia;

import android.view.animation.Animation;

final class ZnImageAnimationListener implements Animation.AnimationListener {

    private final int index;
    final ZnImageActivity activity;

    ZnImageAnimationListener(ZnImageActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bodyImage.post(new ZnImageFlipRunnable(activity, index));
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
