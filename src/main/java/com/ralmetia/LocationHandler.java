/*
 * Main-thread handler for location events on the results screen. Messages 0 and 2 show a failure
 * or success toast. Message 1 recomputes every listed hospital's distance from the current
 * location, resorts the list nearest first and redraws it. LocationReceiver sends message 1 for
 * location broadcasts after the first.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Hospital;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;

class LocationHandler extends Handler {
    final DaoZhenRusultActivity activity;

    LocationHandler(DaoZhenRusultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                Toast.makeText(activity, "无法定位到您当前的位置", Toast.LENGTH_LONG).show();
            }
            break;
            case 1:
                System.out.println("case 1:");
                LatLng startLocation = activity.getCurrentLocation();
                // Coordinates go through convertFromGps before measuring, as in the load tasks, so
                // refreshed distances are comparable with the ones computed at load time.
                for (int j = 0; j < activity.hospitals.size(); j++) {
                    double poi_lat = 0;
                    double poi_long = 0;
                    // Each coordinate that fails to parse falls back to 0 on its own.
                    try {
                        poi_lat = Double.parseDouble(((Hospital) activity.hospitals.get(j))
                                .getLatitude());
                        poi_long = Double.parseDouble(((Hospital) activity.hospitals.get(j))
                                .getLongitude());
                    } catch (Exception e) {
                    }
                    LatLng poiLocation = activity.convertFromGps(new LatLng(poi_lat, poi_long));
                    DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));

                    // Converts metres to kilometres with one decimal and a '.' separator. For
                    // example, 2345 m gives "2.3", the form HospitalDistanceComparator parses
                    // back.
                    String tempLenth = df.format(DistanceUtil.getDistance(poiLocation, startLocation) * 0.001);
                    ((Hospital) activity.hospitals.get(j)).setDistance(tempLenth);
                }
                Collections.sort(activity.hospitals, new HospitalDistanceComparator(activity));
                // The adapter is notified after sorting so rows redraw in the new order.
                activity.resultAdapter.notifyDataSetChanged();
                break;
            case 2: {
                Toast.makeText(activity, "定位成功", Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }

    }
}
