/*
 * Forces a logout when its broadcast arrives. It clears the login flag and both preference stores,
 * sends a com.jq.ralmetia broadcast and logs out of chat. It then restarts HomeActivity, shows the
 * intent's msg in a dialog and simulates a click on channel4.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;

class LogoutReceiver extends BroadcastReceiver {
	final HomeActivity activity;
	LogoutReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = "";
		msg = intent.getStringExtra("msg");
		com.jq.ralmetia.util.DensityUtil.isLogin = false;
		com.jq.ralmetia.util.PrefsHelper.getInstance("user").clear(activity);
		com.jq.ralmetia.util.PrefsHelper.getInstance("new").clear(activity);
		Intent sendIntent = new Intent();
		sendIntent.setAction("com.jq.ralmetia");
		activity.sendBroadcast(sendIntent);
		EMChatManager.getInstance().logout();
		Intent it = new Intent(activity, HomeActivity.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(it);
		com.jq.ralmetia.view.ToastDialog d = new com.jq.ralmetia.view.ToastDialog(
				activity, msg + "");
		d.show();
		activity.currentTabId = R.id.channel1;
		activity.onClick(activity.findViewById(R.id.channel4));
	}
}
