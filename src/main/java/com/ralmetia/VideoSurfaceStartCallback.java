/*
 * Surface callback that starts an outgoing video call once the surface has a size. On creation it
 * sets the GPU surface type. Each change passes the new size and format to videoView. The first
 * change on a call that is neither incoming nor started places the call to remoteUsername.
 */
package com.ralmetia;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;

class VideoSurfaceStartCallback implements SurfaceHolder.Callback {

    final VideoCallActivity activity;

    VideoSurfaceStartCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        activity.videoView.onWindowResize(width, height, format);
        // callStarted is set only after makeVideoCall returns, so later surface changes don't dial
        // again; if the service isn't ready the flag stays false and the next change tries again.
        if (!activity.callController.isCallStarted() && !activity.isIncoming) {
            try {
                EMChatManager.getInstance().makeVideoCall(activity.remoteUsername);
                activity.callController.setCallStarted(true);
            } catch (EMServiceNotReadyException e) {
                // A failed start only shows a long toast with the not-yet-connected-to-server
                // message.
                Toast.makeText(
                        activity,
                        R.string.Is_not_yet_connected_to_the_server,
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

}
