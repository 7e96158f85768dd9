/*
 * Reacts on the UI thread to location results for AttentionHospital. What 0 and 2 only show a
 * failure or success toast. What 1 recomputes each followed hospital's distance from the current
 * position and refreshes the list adapter. Each distance is stored on its Hospital as a kilometre
 * string.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.UserAttention;

import java.text.DecimalFormat;

class LocationHandler2 extends Handler {
    private final AttentionHospital activity;

    LocationHandler2(AttentionHospital activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.getActivity(), "无法定位到您当前的位置", Toast.LENGTH_LONG).show();
                break;
            case 1:
                System.out.println("case 1:");
                LatLng callLatLng = activity.getCurrentLocation();

                for(UserAttention userAttention : activity.attentionList){
                    double lat=0;
                    double lon=0;
                    // 坐标无法解析时跳过该医院的距离计算
                    try{
                        lat=Double.parseDouble(userAttention.getHospital().getLatitude());
                        try{
                            lon=Double.parseDouble(userAttention.getHospital().getLongitude());
                        }catch(Exception e){
                            continue;
                        }
                    }catch(Exception e){
                        continue;
                    }
                    LatLng lt = new LatLng(lat, lon);
                    // Hospital coordinates are converted by the activity before they are measured
                    // against the current location.
                    LatLng lt2= activity.convertCoordinate(lt);
                    DecimalFormat df = new DecimalFormat("#0.0");
                    // DistanceUtil returns metres, so multiplying by 0.001 gives kilometres,
                    // formatted to one decimal. For example, 1534 m becomes "1.5" and 80 m becomes
                    // "0.1".
                    String str = df.format(DistanceUtil.getDistance(lt2, callLatLng)*0.001);

                    userAttention.getHospital().setDistance(str);
                }
                // A hospital skipped for unparsable coordinates keeps whatever distance it already
                // had.
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                Toast.makeText(activity.getActivity(), "定位成功", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
