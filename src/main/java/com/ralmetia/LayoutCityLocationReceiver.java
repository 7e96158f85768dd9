/*
 * Handles a location broadcast only while the activity is locating. It reads the application's
 * last location, takes the city on a successful fix and starts a city load. isLocating is cleared
 * afterwards, so later broadcasts are ignored.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jq.ralmetia.app.BaseApplication;

class LayoutCityLocationReceiver extends BroadcastReceiver {
	
	final LayoutCityActivity activity;
	
	LayoutCityLocationReceiver(LayoutCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isLocating) {
			activity.location = BaseApplication.instance.location;
			// 61: GPS fix, 161: network fix
			if (activity.location.getLocType() == 61 || activity.location.getLocType() == 161) {
				activity.currentCity = activity.location.getCity();
			} else {
				// On a failed fix, currentCity keeps its earlier value, and the load still uses
				// it.
				Toast.makeText(activity, "无法定位到您当前的位置", Toast.LENGTH_LONG).show();
			}
			new LayoutCityLoadTask(activity).execute(new String[]{activity.currentCity});
			activity.isLocating = false;
		}
	}

}
