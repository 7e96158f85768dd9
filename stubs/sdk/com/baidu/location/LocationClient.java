package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK: the location client. The stand-in device reports the
 * position of the location setting, the system property "ralmetia.location" given as
 * "latitude,longitude,city" (default {@link #DEFAULT_LOCATION}, in the default city 450200), as a
 * network fix. start() hands it to every registered listener on the main Looper.
 */
public class LocationClient {

	public static final String LOCATION_PROPERTY = "ralmetia.location";
	public static final String DEFAULT_LOCATION = "24.3264,109.4281,柳州市";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = readLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		mainHandler.post(report);
	}

	/** Drops a fix that has not been handed out yet. */
	public void stop() {
		mainHandler.removeCallbacks(report);
	}

	private static BDLocation readLocation() {
		String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", 3);
		BDLocation location = new BDLocation();
		location.setLocType(BDLocation.TypeNetWorkLocation);
		location.setLatitude(Double.parseDouble(parts[0].trim()));
		location.setLongitude(Double.parseDouble(parts[1].trim()));
		location.setCity(parts[2].trim());
		location.setAddrStr(location.getCity());
		location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		return location;
	}
}
