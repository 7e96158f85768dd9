/*
 * Receives location fixes from the Baidu location SDK and stores each fix on the application as
 * both the current and the last location. It then saves the fix's longitude and latitude as
 * strings in the lastLocation preferences, broadcasts a refreshLocation intent and logs a readable
 * summary of the fix.
 */
package com.jq.ralmetia.app;

import android.content.Intent;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jq.ralmetia.util.PrefsHelper;

public class BaiduLocationListener implements BDLocationListener {
		
		final BaseApplication application;
		
		public BaiduLocationListener(BaseApplication application) {
			this.application = application;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			//Receive Location  
    		application.location = application.lastLocation = location ;
		    // The summary always holds time, location type code, latitude, longitude and radius.
		    // GPS fixes add speed, satellite count, address and direction, and network fixes add
		    // address and operator.
		    StringBuffer sb = new StringBuffer(256);
		    sb.append("time : ");
		    sb.append(location.getTime());
		    sb.append("\nerror code : ");
		    sb.append(location.getLocType());
		    sb.append("\nlatitude : ");
		    sb.append(location.getLatitude());
		    sb.append("\nlontitude : ");
		    sb.append(location.getLongitude());
		    sb.append("\nradius : ");
		    sb.append(location.getRadius());
		    if (location.getLocType() == BDLocation.TypeGpsLocation){
			     sb.append("\nspeed : ");
			     sb.append(location.getSpeed());
			     sb.append("\nsatellite : ");
			     sb.append(location.getSatelliteNumber());
			     sb.append("\ndirection : ");
			    sb.append("\naddr : ");
			     sb.append(location.getAddrStr());
			     sb.append(location.getDirection());
		    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			     sb.append("\naddr : ");
			     sb.append(location.getAddrStr());
			    //运营商信息
			     sb.append("\noperationers : ");
			     sb.append(location.getOperators());
		    }
		    // Coordinates are stored as decimal text produced by string concatenation, so a
		    // longitude of 116.4 is saved as "116.4".
		    PrefsHelper.getPrefs("lastLocation").save(application,"longitude", location.getLongitude()+"");
		    PrefsHelper.getPrefs("lastLocation").save(application,"latitude", location.getLatitude()+"");
		    // The intent carries no extras, so a receiver gets the fix only through the
		    // application fields or the saved preferences.
		    Intent intent = new Intent("refreshLocation");
			application.sendBroadcast(intent);
		    Log.i("BaiduLocationApiDem", sb.toString());
		}
	}
