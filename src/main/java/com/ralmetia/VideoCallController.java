/*
 * Holds the video helper and both surfaces so that refreshSurface can rebind them whenever it is
 * called. Also keeps a started flag that callers set and read; the class does no threading of its
 * own.
 */
package com.ralmetia;

import android.view.SurfaceView;

import com.easemob.chat.EMVideoCallHelper;

/**
 * 视频通话的画面控制：记下是否已拨出，并把本地、对方两个画面交给通话助手
 */
class VideoCallController {

	private final EMVideoCallHelper helper;
	private final SurfaceView localSurface;
	private final SurfaceView oppositeSurface;
	private boolean callStarted;

	VideoCallController(EMVideoCallHelper helper, SurfaceView localSurface, SurfaceView oppositeSurface) {
		this.helper = helper;
		this.localSurface = localSurface;
		this.oppositeSurface = oppositeSurface;
	}

	boolean isCallStarted() {
		return callStarted;
	}

	void setCallStarted(boolean started) {
		callStarted = started;
	}

	void refreshSurface() {
		helper.setSurfaceView(localSurface, oppositeSurface);
	}
}
