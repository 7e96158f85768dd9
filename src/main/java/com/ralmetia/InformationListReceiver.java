/*
 * Reacts to "Information" broadcasts only when their position extra matches this list's position.
 * Action 0 binds the Information carried in the intent, 1 reloads the data, and 2 advances the ad
 * pager by one page.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jq.ralmetia.bean.Information;

class InformationListReceiver extends BroadcastReceiver {
	
	final InformationListActivity activity;
	
	InformationListReceiver(InformationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.position == intent.getIntExtra("position", -1)) {
			int action = intent.getIntExtra("action", -1);
			if (action == 0) {
				new Thread(new InformationUpdateTask(activity, (Information)intent.getSerializableExtra("Information"))).start();
			} else if (1 == action) {
				activity.loadData();
			} else if (2 == action) {
				activity.adPager.getAdapter().getCount();
				// On the last page the pager wraps to page 0. With 5 pages, item 4 goes to 0 and
				// item 2 goes to 3.
				if ((activity.adPager.getAdapter().getCount() - 1) == activity.adPager.getCurrentItem()) {
					activity.adPager.setCurrentItem(0);
				} else {
					activity.adPager.setCurrentItem(activity.adPager.getCurrentItem() + 1);
				}
			}
		}
	}

}
