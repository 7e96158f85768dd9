package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.security.SecureRandom;

/**
 * Stand-in for the Baidu push SDK: starts push work by binding. There is no push server: the bind
 * always succeeds, with a fresh channel id, and its result goes to the app's own receivers of
 * {@link PushMessageReceiver#ACTION_MESSAGE} (those the manifest declares).
 */
public class PushManager {

	private static final SecureRandom random = new SecureRandom();

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent query = new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName());
		String userId = Long.toString(random.nextLong() & Long.MAX_VALUE);
		String channelId = Long.toString(random.nextLong() & Long.MAX_VALUE);
		for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(query, PackageManager.GET_META_DATA)) {
			Intent bind = new Intent(PushMessageReceiver.ACTION_MESSAGE)
					.setClassName(info.activityInfo.packageName, info.activityInfo.name)
					.putExtra("method", "bind")
					.putExtra("error_code", 0)
					.putExtra("app_id", apiKey)
					.putExtra("user_id", userId)
					.putExtra("channel_id", channelId)
					.putExtra("request_id", Long.toString(System.currentTimeMillis()));
			context.sendBroadcast(bind);
		}
	}
}
