/*
 * Main-thread dispatcher for the consult screen. Message 1 starts the timers, 2 launches an advert
 * reload, 3 rebuilds the banner from the loaded adverts, and 4 advances the banner by one page.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;

import com.jq.ralmetia.net.ApiClient;

class ConsultHandler extends Handler {

	final ConsultActivity activity;

	ConsultHandler(ConsultActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				activity.startTimers();

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:// 刷新广告
			// LoadAdvertisesTask sends message 3 back here when it gets a non-null list.
			new LoadAdvertisesTask(activity).execute("2");
			break;
		case 3:// 刷新广告
			// titles is rebuilt in the same order as advertises, so index i of the pager, titles
			// and advertises all describe the same ad. For example, a source of "a.png" becomes
			// ApiClient.baseUrl + "a.png".
			activity.titles.clear();
			for (int i = 0; i < activity.advertises.size(); i++) {
				activity.titles.add(ApiClient.baseUrl + activity.advertises.get(i).getAdvertiseSrc());
			}

			activity.loadPages(activity.advertises.size());

			// A fresh adapter is set so the pager picks up the new page count and images.
			activity.adapter = new BannerPagerAdapter(activity, activity.pageViews);
			activity.viewPager.setAdapter(activity.adapter);
			activity.viewPager.setOnPageChangeListener(new BannerPageChangeListener(activity));
			activity.showIndicators(activity.advertises.size());
			break;
		case 4:
			// Compares against the adapter's page count. After the
			// last one it wraps to page 0, so auto-scroll cycles.
			if (activity.viewPager.getAdapter() != null
					&& (activity.viewPager.getAdapter().getCount() - 1) > activity.viewPager.getCurrentItem()) {
				// With three pages, current item 1 gives 2 > 1 and moves to item 2. From item 2
				// the test 2 > 2 fails and the else branch returns to 0.
				activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
			} else {
				activity.viewPager.setCurrentItem(0);
			}
			break;
		default:
			break;
		}
	}
}
