/*
 * Loop for a background thread that, while the running flag is true, waits five seconds and then
 * posts message 4, which the activity handler turns into a step to the next banner page.
 */
package com.ralmetia;

import android.os.Message;

public class BannerAutoScrollRunnable implements Runnable {
	final ConsultActivity activity;

	public BannerAutoScrollRunnable(ConsultActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		while (activity.running == true) {
			try {

				Thread.sleep(5000);
				Message msg = new Message();
				msg.what = 4;
				activity.handler.sendMessage(msg);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
