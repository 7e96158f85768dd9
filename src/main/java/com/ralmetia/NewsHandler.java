/*
 * Handles a single message code: 1 starts LoginTwoActivity for a result with request code 201. Any
 * other code is ignored.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 消息中心：消息 1 表示未登录，打开登录页，登录结果以请求码 201 返回
 */
class NewsHandler extends Handler {
	final NewsActivity activity;

	NewsHandler(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.startActivityForResult(new Intent(activity, LoginTwoActivity.class), 201);
			break;
		}
	}
}
