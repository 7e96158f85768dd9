package com.jq.ralmetia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jq.ralmetia.util.PrefsHelper;

/**
 * Updates a NewsWidget from broadcasts on the "com.jq.ralmetia" action.
 */
class NewsWidgetReceiver extends BroadcastReceiver {

	final NewsWidget widget;

	NewsWidgetReceiver(NewsWidget nw) {
		widget = nw;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String uid = PrefsHelper.getInstance("user").getString(widget.getContext(),
				"userId");
		// A logged-out user gets the icon hidden, and the command is ignored.
		if ("".equals(uid)) {
			widget.newsLayout.setVisibility(View.INVISIBLE);
		} else {
			// cmd 1 carries the count in "num" and cmd 2 asks for a fresh fetch. A missing cmd
			// leaves the widget as it is.
			int cmd = intent.getIntExtra("cmd", -1);
			if (-1 != cmd) {
				widget.newsLayout.setVisibility(View.VISIBLE);
				switch (cmd) {
				case 1:
					String msg = intent.getStringExtra("num");
					int number = 0;
					try {
						number = Integer.valueOf(msg);
					} catch (NumberFormatException e) {
					}
					if (number == 0) {
						widget.badgeView.setVisibility(View.INVISIBLE);
					} else if (1 == number) {
						widget.badgeView.setVisibility(View.VISIBLE);
						widget.badgeView.setText("");
					} else {
						widget.badgeView.setVisibility(View.VISIBLE);
						widget.badgeView.setText(new StringBuilder(String
								.valueOf(number)).toString());
					}
					break;
				case 2:
					new NewsCountTask(widget).execute(uid);
					break;
				default:
					break;
				}
			}
		}
	}

}
