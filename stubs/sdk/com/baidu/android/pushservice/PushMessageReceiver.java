package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the Baidu push SDK: the app's push receiver, declared in the manifest for the
 * action {@link #ACTION_MESSAGE}. onReceive hands each push intent to the callback its extras name:
 * "method" is "bind", "unbind", "set_tags", "del_tags", "list_tags", "notification_arrived" or
 * "notification_clicked"; without one, "message" and "custom_content" go to onMessage. The other
 * extras: int "error_code"; "app_id", "user_id", "channel_id", "request_id"; "title",
 * "description"; string lists "success_tags", "fail_tags" and "tags".
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		String method = intent.getStringExtra("method");
		int errorCode = intent.getIntExtra("error_code", 0);
		String requestId = intent.getStringExtra("request_id");
		String title = intent.getStringExtra("title");
		String description = intent.getStringExtra("description");
		String customContent = intent.getStringExtra("custom_content");
		if (method == null) {
			onMessage(context, intent.getStringExtra("message"), customContent);
		} else if (method.equals("bind")) {
			onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), requestId);
		} else if (method.equals("unbind")) {
			onUnbind(context, errorCode, requestId);
		} else if (method.equals("set_tags")) {
			onSetTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
					intent.getStringArrayListExtra("fail_tags"), requestId);
		} else if (method.equals("del_tags")) {
			onDelTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
					intent.getStringArrayListExtra("fail_tags"), requestId);
		} else if (method.equals("list_tags")) {
			onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
		} else if (method.equals("notification_arrived")) {
			onNotificationArrived(context, title, description, customContent);
		} else if (method.equals("notification_clicked")) {
			onNotificationClicked(context, title, description, customContent);
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);
}
