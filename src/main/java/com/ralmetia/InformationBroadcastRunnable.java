/*
 * Posts an InformationSendRunnable to the activity's UI thread; any exception raised while posting
 * is caught and dropped silently.
 */
package com.ralmetia;

/**
 * 广播发送Task
 */
public class InformationBroadcastRunnable implements Runnable {

	final InformationActivity activity;
	
	public InformationBroadcastRunnable(InformationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.runOnUiThread(new InformationSendRunnable(InformationBroadcastRunnable.this));
		} catch (Exception e) {

		}
	}

}
