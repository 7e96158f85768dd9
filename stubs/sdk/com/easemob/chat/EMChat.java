package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK 2.x: the SDK's entry point, initialised by the application.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
