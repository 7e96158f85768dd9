/*
 * Handles no message codes: after the base Handler processing, every message falls to the empty
 * default branch.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;

class HpProductHandler extends Handler {

	final HpProductActivity activity;
	
	HpProductHandler(HpProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
	}

}
