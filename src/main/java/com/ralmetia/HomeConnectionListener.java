/*
 * Chat connection listener for HomeActivity that ignores connects and posts each disconnect code
 * to the UI thread for ConnectionStatusRunnable.
 */
package com.ralmetia;

import com.easemob.EMConnectionListener;

class HomeConnectionListener implements EMConnectionListener {
	final HomeActivity activity;
	HomeConnectionListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(final int error) {
		activity.runOnUiThread(new ConnectionStatusRunnable(this, error));
	}
}
