/*
 * Runs home-screen work on the handler's thread, chosen by message code. The codes size the doctor
 * list and start the timers, start an advertisement load, rebuild the banner pager from the loaded
 * advertisements, or advance the banner by one page.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;

import com.jq.ralmetia.net.ApiClient;

class ShouYeHandler extends Handler{
private final ShouYeActivity activity;
ShouYeHandler(ShouYeActivity a){this.activity=a;}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Errors while sizing the list or starting the timers are printed and swallowed, so
			// message handling continues.
			try{
			ShouYeActivity.setListViewHeight(this.activity.doctorList);
				this.activity.startTimers();
			}catch(Exception e){e.printStackTrace();}
			break;
		case 2:
			// 广告栏数据
			AdvertiseLoadTask task2=new AdvertiseLoadTask(activity);
			task2.execute("1");
			break;
		case 3:
			// bannerUrls is cleared and refilled with one baseUrl-prefixed address per
			// advertisement, in list order. The page views are created before the adapter is built
			// from pageViews, and the indicator uses the same count.
			this.activity.scrollContainer.smoothScrollTo(0, 0);
			// 生成新的图片组
			this.activity.bannerUrls.clear();
			for(int i = 0; i < this.activity.advertises.size(); i ++) {
				this.activity.bannerUrls.add(ApiClient.baseUrl + activity.advertises.get(i).getAdvertiseSrc());
			}
			this.activity.createPageViews(this.activity.advertises.size());
			// 生成新的图片适配器
			this.activity.adPagerAdapter = new BannerPagerAdapter2(this.activity, this.activity.pageViews);
			this.activity.viewPager.setAdapter(this.activity.adPagerAdapter);
			this.activity.viewPager.setOnPageChangeListener(new PageIndicatorListener(this.activity));
			this.activity.createIndicator(this.activity.advertises.size());
			break;
			case 4:
				// Advances one page and wraps to 0 once the current item reaches the last page.
				if(this.activity.viewPager.getAdapter() != null
						&& this.activity.viewPager.getAdapter().getCount() - 1  > this.activity.viewPager.getCurrentItem())
					this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
				else
					this.activity.viewPager.setCurrentItem(0);
				break;
		}
	}
}
