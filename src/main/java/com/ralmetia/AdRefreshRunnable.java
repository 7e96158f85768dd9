/*
 * Loop for a background thread that, while the running flag stays true, posts message 2 (advert
 * reload) to the activity handler at once and then every three minutes (180000 ms).
 */
package com.ralmetia;

import android.os.Message;

public class AdRefreshRunnable implements Runnable {
	final ConsultActivity activity;

	public AdRefreshRunnable(ConsultActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		while (activity.running == true) {
			try {

				Message msg = new Message();
				msg.what = 2;
				activity.handler.sendMessage(msg);
				Thread.sleep(3 * 60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
