package com.jq.ralmetia.view;

import android.content.Intent;
import android.os.AsyncTask;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;

/**
 * Fetches the unread count for the user id in params[0] off the main thread.
 */
class NewsCountTask extends AsyncTask<String, Void, JsonBean> {

	final NewsWidget widget;

	NewsCountTask(NewsWidget nw) {
		widget = nw;
	}

	@Override
	protected JsonBean doInBackground(String... params) {
		ApiClient client = new ApiClient(widget.getContext());
		return client.getUnreadMessages(params[0]);
	}

	@Override
	protected void onPostExecute(JsonBean result) {
		// Only error code "00" counts as success. Otherwise nothing is broadcast and the badge
		// keeps its state.
		if (result != null && "00".equals(result.getErrorcode())) {
			Intent mintent = new Intent("com.jq.ralmetia");
			mintent.putExtra("num",
					new StringBuilder(String.valueOf(result.getMsg()))
							.toString());
			mintent.putExtra("cmd", 1);
			// Sticky, so a widget created later reads this count when it registers. cmd 1 only
			// updates the display, so no fetch loop starts.
			widget.getContext().sendStickyBroadcast(mintent);
		}
	}

}
