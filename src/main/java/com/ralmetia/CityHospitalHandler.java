/*
 * Handles UI-thread messages for SelectHospitalCityIdActivity by their what code. Codes 0 and 2
 * show location failure or success toasts, and 3 says there is nothing more. Code 1 recomputes
 * every shown hospital's distance from the current location, re-sorts the list nearest first and
 * refreshes the adapter. CityLocationReceiver sends code 1 when a broadcast arrives.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;

class CityHospitalHandler extends Handler {

    private final SelectHospitalCityIdActivity activity;

    CityHospitalHandler(SelectHospitalCityIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(this.activity, "无法定位到您当前的位置", Toast.LENGTH_LONG).show();
			break;
		case 1:
			System.out.println("case 1:");
			double latitude = 0;
			double longitude = 0;
			LatLng latLng = this.activity.getCurrentLocation();
			DecimalFormat df = null;
			for (int i = 0; i < this.activity.hospitals.size(); i++) {
				// Latitude is reset on each pass, but longitude is only reset when parsing throws.
				latitude = 0;
				try {
					latitude = Double.parseDouble(this.activity.hospitals.get(i).getLatitude());
					longitude = Double.parseDouble(this.activity.hospitals.get(i).getLongitude());
				} catch (Exception e) {
					// If only the longitude fails, the parsed latitude is kept. If the latitude
					// fails, the point becomes 0,0. A distance is still computed from either
					// point.
					longitude = 0;
				}
				LatLng cLatLng = this.activity.convertGpsToBd(new LatLng(latitude, longitude));
				// US symbols force a '.' separator, so CityDistanceComparator can parse the text
				// back.
				df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
				String distance = df.format(DistanceUtil.getDistance(
						cLatLng, latLng) * 0.001);
				this.activity.hospitals.get(i).setDistance(distance);
			}
			Collections.sort(this.activity.hospitals, new CityDistanceComparator(this.activity));
			this.activity.hospitalAdapter.notifyDataSetChanged();
			break;
		case 2:
			Toast.makeText(this.activity, "定位成功", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this.activity, "没有更多的了！", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
