package com.easemob.chat;

import android.view.SurfaceView;

/**
 * Stand-in for the Easemob chat SDK 2.x: the video call's surfaces. The stand-in's calls have no
 * peer and no camera stream, so it only keeps the surfaces and the window's size.
 */
public class EMVideoCallHelper {

	private static final EMVideoCallHelper instance = new EMVideoCallHelper();

	private SurfaceView localSurface;
	private SurfaceView remoteSurface;
	private int width;
	private int height;

	public static EMVideoCallHelper getInstance() {
		return instance;
	}

	public synchronized void setSurfaceView(SurfaceView local, SurfaceView remote) {
		localSurface = local;
		remoteSurface = remote;
	}

	public synchronized void onWindowResize(int width, int height, int format) {
		this.width = width;
		this.height = height;
	}
}
