/*
 * Records the body image's laid-out width and height once, removing itself on the first layout
 * pass; ZnImageTouchListener divides by these values to scale taps.
 */
package com.ralmetia;

import android.view.ViewTreeObserver;

class ZnImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ZnImageActivity activity;

    ZnImageLayoutListener(ZnImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.bodyImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        activity.imageWidth = activity.bodyImage.getWidth();
        activity.imageHeight = activity.bodyImage.getHeight();
    }

}
