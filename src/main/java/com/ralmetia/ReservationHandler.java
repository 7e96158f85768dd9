/*
 * Runs the reservation screen's UI-thread reactions to message codes: 0 and 3 show location
 * toasts, 1 opens LoginTwoActivity for a result with request code 201, and 2 recomputes each
 * suggested hospital's distance from the current position and re-sorts the list nearest first.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;

class ReservationHandler extends Handler {

    ReservationActivity activity;

    ReservationHandler(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "无法定位到您当前的位置", Toast.LENGTH_LONG).show();
                break;
            case 1:
                //跳转登录页面
                Intent intent2 = new Intent(activity, LoginTwoActivity.class);
                activity.startActivityForResult(intent2, 201);
                break;
            case 2:
                System.out.println("case 1:");
                LatLng slatlang = activity.getCurrentLatLng();

                // Each hospital's stored coordinates go through activity.convertCoordinate before
                // DistanceUtil measures the distance to the current position.
                for (int i = 0; i < activity.suggestHospitals.size(); i++) {

                    //添加坐标，纬度解析失败时经纬度都取 0
                    double lat = 0, lon = 0;
                    try {
                        lat = Double.parseDouble(activity.suggestHospitals.get(i).getLatitude());
                        // If only the longitude fails to parse, the latitude keeps its parsed
                        // value and the longitude stays 0.
                        lon = Double.parseDouble(activity.suggestHospitals.get(i).getLongitude());
                    } catch (Exception e) {
                    }
                    LatLng latLng = activity.convertCoordinate(new LatLng(lat, lon));

                    //计算两个坐标之间的距离，单位是米
                    double dis = DistanceUtil.getDistance(latLng, slatlang);
                    // The US locale forces a dot separator, so DistanceComparator's parseDouble
                    // can read the string back; e.g. 1234 m becomes 1.234 km and is stored as
                    // "1.2".
                    DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
                    //添加距离（千米）
                    String distance = df.format(dis * 0.001);
                    activity.suggestHospitals.get(i).setDistance(distance);

                }

                //对其检测距离进行排序
                Collections.sort(activity.suggestHospitals, new DistanceComparator(activity));
                //刷新列表
                activity.suggestAdapter.notifyDataSetChanged();

                break;

            case 3:
                Toast.makeText(activity, "定位成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
