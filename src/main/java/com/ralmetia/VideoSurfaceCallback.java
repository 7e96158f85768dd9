/*
 * Surface callback whose only work is asking the activity's callController to refresh its surface
 * on each size or format change; creation and destruction do nothing.
 */
package com.ralmetia;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final VideoCallActivity activity;

    VideoSurfaceCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.callController.refreshSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
