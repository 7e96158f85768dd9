package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the Easemob chat SDK 2.x: its logger, handing on to android.util.Log.
 */
public class EMLog {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
