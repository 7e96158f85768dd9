/*
 * On any broadcast it posts message 2 to the activity's handler, which recomputes and re-sorts
 * hospital distances on the UI thread.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocationReceiver2 extends BroadcastReceiver {
	private final SelectHospitalActivity activity;

	LocationReceiver2(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.handler.sendEmptyMessage(2);
	}
}
