/*
 * Until activity.destroyed is set, broadcasts an "Information" intent with action 2 and the
 * current position every five seconds.
 */
package com.ralmetia;

import android.content.Intent;

public class InformationPollRunnable implements Runnable {

	final InformationActivity activity;
	Intent intent;

	InformationPollRunnable(InformationActivity activity) {
		this.activity = activity;
		intent = new Intent("Information");
		intent.putExtra("action", 2);
	}

	@Override
	public void run() {
		while (true) {
			// The flag is checked before the sleep, so one more broadcast can follow after it is
			// set.
			if(activity.destroyed) {
				return;
			}
			try {
				Thread.sleep(5000);
				intent.putExtra("position", activity.currentPosition);
				activity.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
