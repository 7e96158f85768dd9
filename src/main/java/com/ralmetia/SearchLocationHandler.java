/*
 * Shows a long toast, duration 1 being Toast.LENGTH_LONG, when a message with what = 0 arrives.
 * Any other what value reaches the empty default and has no effect.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SearchLocationHandler extends Handler {
	final SearchActivity activity;

	SearchLocationHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 0:
				Toast.makeText(this.activity,
						"\u65e0法定位到您当前的位置", 1).show();
			default:
		}
	}
}
