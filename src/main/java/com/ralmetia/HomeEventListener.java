/*
 * Chat event listener for HomeActivity that casts each event's data to an EMMessage and takes no
 * further action.
 */
package com.ralmetia;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

class HomeEventListener implements EMEventListener {
	final HomeActivity activity;
	HomeEventListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage)event.getData();
	}
}
