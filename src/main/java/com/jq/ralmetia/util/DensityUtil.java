/*
 * Reads screen metrics, converts dp to pixels, reads the app's version details and compares
 * version names. It also holds two static flags that other code sets and reads. Version name and
 * code both come from one PackageManager lookup and fall back to "0" when the lookup fails.
 */
package com.jq.ralmetia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

/**
 * 屏幕尺寸、版本信息与登录状态
 */
public class DensityUtil {

	/**
	 * 是否已登录：登录成功时置为 true，注销、改密后置为 false。
	 */
	public static boolean isLogin = false;
	/** Cleared by HomeActivity each time it starts. */
	public static boolean active = false;

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel; for example, 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int screenHeight(Context context) {
		return getScreenHeight(context);
	}

	public static float getScreenDensity() {
		// Uses the system resources, so it needs no Context and gives the density of the device
		// screen.
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static float getDensity() {
		return getScreenDensity();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
		// Flags 0 asks for the basic package record only, which is enough for versionName and
		// versionCode.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/**
	 * 版本名（清单的 versionName），取不到时为 "0"
	 */
	public static String getVersionName(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	/**
	 * 逐段比较点分的版本名，"1.2" 早于 "1.10"，缺的段按 0；小于 0 时 current 较旧。某段不是数字时抛 NumberFormatException
	 */
	public static int compareVersion(String current, String latest) {
		// split takes a regex, so the dot must be escaped; an unescaped "." would match every
		// character.
		String[] currentParts = current.split("\\."), latestParts = latest.split("\\.");
		for (int i = 0; i < Math.max(currentParts.length, latestParts.length); i++) {
			// "1.2" against "1.10" gives 2 - 10 = -8 at the second part; "1.0" against "1" gives
			// 0, because the missing part counts as 0.
			int diff = (i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0)
					- (i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	/**
	 * 版本号（清单的 versionCode），取不到时为 "0"
	 */
	public static String getVersionCode(Context context) {
		try {
			// Concatenating with "" turns the int code into a String.
			return getPackageInfo(context).versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}
}
