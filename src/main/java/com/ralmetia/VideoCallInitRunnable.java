/*
 * Calls the activity's initCall and stores its return value in initResult, for running on another
 * thread.
 */
package com.ralmetia;

class VideoCallInitRunnable implements Runnable
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final VideoCallActivity activity;

	VideoCallInitRunnable(VideoCallActivity videoCallActivity) {
		this.activity = videoCallActivity;
	}

	@Override
	public void run()
	{
		activity.initResult = activity.initCall();
	}
}
