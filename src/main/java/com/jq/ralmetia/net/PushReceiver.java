package com.jq.ralmetia.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ralmetia.NewsActivity;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.util.PrefsHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the push service callbacks: saves the channel id, turns custom content into app
 * broadcasts, and opens the message centre.
 */
public class PushReceiver extends PushMessageReceiver {
    public static final String TAG = PushReceiver.class.getSimpleName();

    /** 绑定请求的结果通过onBind返回。
              *  @param context  BroadcastReceiver的执行Context
              *  @param errorCode  绑定接口返回值，0 - 成功
              *  @param appid   应用id
              *  @param userId  应用user id
              *  @param channelId 应用channel id
              *  @param requestId 向服务端发起的请求id
              */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // The channel id is saved only on success, so a failed bind leaves any earlier saved value
        // in place.
        if (errorCode == 0) {
        	// 保存channelId到本地
        	PrefsHelper.getInstance("channelId").putString(context, "channelId", channelId);
        }
    }
    
    /** 接收透传消息的函数
     * @param context 上下文
     * @param message 推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
             String customContentString) {
         String messageString = message + "+-------------{msgCount}" + customContentString;
         System.out.println(messageString);
         
         // getString throws when msgType is missing, so a payload without it is logged here and
         // the msgCount step below still runs.
         try {
        	 JSONObject customjson = new JSONObject(customContentString == null ? "" : customContentString);
			 String msgType = customjson.getString("msgType");
			 // A msgType of "1" sends the relogin broadcast through the application instance
			 // rather than the receiver context.
			 if("1".equals(msgType)) {
				 Intent intent = new Intent("com.jq.ralmetia.relogin");
				 intent.putExtra("msg", "您已实名认证成功，请重新登录！");
				 BaseApplication.instance.sendBroadcast(intent);
			 } 
			} catch (JSONException e) {
				e.printStackTrace();
			}
         
		// This step parses the payload again and catches any Exception. A missing or malformed
		// msgCount leaves it null, and then nothing is broadcast.
		String msgCount = null;
		try {
			JSONObject newsjson = new JSONObject(customContentString);
			msgCount = newsjson.getString("msgCount");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!TextUtils.isEmpty(msgCount)) {
			Intent i = new Intent();
			i.putExtra("num", msgCount);
			i.setAction("com.jq.ralmetia");
			// A sticky broadcast stays in the system, so a receiver registered later still gets
			// the last count.
			context.sendStickyBroadcast(i);
		}
    }

    /**
     * 接收通知点击的函数
     *
     * @param context 上下文
     * @param title    推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContentString   推送的自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        // The message centre opens only when the "user" prefs hold a non-empty userId.
        if (!TextUtils.isEmpty(PrefsHelper.getInstance("user")
				.getString(context, "userId"))) {
        	Intent i = new Intent(context, NewsActivity.class); // 打开消息中心 NewsActivity
			// This is needed because a receiver context is not an Activity and cannot start one in
			// an existing task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
        } // 如果没有登录则不跳转
    }


    /**
     * setTags() 的回调函数。
     *
     * @param context 上下文
     * @param errorCode 错误码
     * @param successTags 设置成功的tag
     * @param failTags 设置失败的tag
     * @param requestId 请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> successTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context 上下文
     * @param errorCode 错误码
     * @param successTags 成功删除的tag
     * @param failTags 删除失败的tag
     * @param requestId 请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> successTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context 上下文
     * @param errorCode 错误码
     * @param tags 当前应用设置的所有tag。
     * @param requestId 请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
    }
    
    /**
     * 解绑定的回调函数。
     *
     * @param context 上下文
     * @param errorCode 错误码
     * @param requestId 请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }
    
    /**
     * 接收通知到达的函数。
     *
     * @param context 上下文
     * @param title 推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContentString   推送的自定义内容
     */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		// Only a logged-in user gets the count update.
		if (!TextUtils.isEmpty(PrefsHelper.getInstance("user")
				.getString(context, "userId"))) {
			String msgCount = null;
			try {
				JSONObject newsjson = new JSONObject(customContentString);
				msgCount = newsjson.getString("msgCount");
			} catch (Exception e) {
			    e.printStackTrace();
			}
			
			if (!TextUtils.isEmpty(msgCount)) {
				Intent i = new Intent();
				i.putExtra("num", msgCount);
				// The same action as in onMessage, but this one carries cmd=1, which the onMessage
				// broadcast never sets.
				i.putExtra("cmd", 1);
				i.setAction("com.jq.ralmetia");
				context.sendStickyBroadcast(i);
			}
		}
	}
}
