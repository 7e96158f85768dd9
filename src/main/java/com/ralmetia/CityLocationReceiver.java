/*
 * On any broadcast it posts message 1 to the activity's handler, which recomputes and re-sorts
 * hospital distances on the UI thread.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CityLocationReceiver extends BroadcastReceiver {
	private final SelectHospitalCityIdActivity activity;

	CityLocationReceiver(SelectHospitalCityIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.handler.sendEmptyMessage(1);
	}
}
