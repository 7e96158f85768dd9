/*
 * Completes a flip of the body image: it picks the picture paired with the current one, rotates it
 * back to face the viewer about its centre over 500 ms, and shows or hides the image by the sign
 * of the index.
 */
package com.ralmetia;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.jq.ralmetia.view.FlipAnimation;

final class ZnImageFlipRunnable implements Runnable {

    private final int index;
    final ZnImageActivity activity;

    public ZnImageFlipRunnable(ZnImageActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        final float centerX = activity.bodyImage.getWidth() / 2.0f;
        final float centerY = activity.bodyImage.getHeight() / 2.0f;
        FlipAnimation flipAnimation;
        // An index of 0 or more shows the image and rotates from -90 to 0 degrees; -1 or below
        // hides it and rotates from 90.
        if (index > -1) {
            activity.bodyImage.setVisibility(View.VISIBLE);
            activity.bodyImage.requestFocus();
            flipAnimation = new FlipAnimation(-90, 0, centerX, centerY, 0.0f, false);
        } else {
            activity.bodyImage.setVisibility(View.GONE);
            flipAnimation = new FlipAnimation(90, 0, centerX, centerY, 0.0f, false);
        }
        flipAnimation.setDuration(500);
        flipAnimation.setFillAfter(true);
        flipAnimation.setInterpolator(new DecelerateInterpolator());

        // genderIndex toggles within pairs, 0 with 1 and 2 with 3, before choosing from
        // imageResIds; for example, 2 becomes 3 and 3 becomes 2.
        if (ZnImageActivity.genderIndex == 0 || ZnImageActivity.genderIndex == 2) {
            ZnImageActivity.genderIndex += 1;
        } else {
            ZnImageActivity.genderIndex -= 1;
        }
        activity.bodyImage.setImageResource(ZnImageActivity.imageResIds[ZnImageActivity.genderIndex]);
        activity.bodyImage.startAnimation(flipAnimation);
    }

}
