/*
 * Handles a click on a banner image by opening WebViewActivity for the advertisement at the
 * clicked position, but only when that ad's class is "2".
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class AdClickListener2 implements View.OnClickListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final BannerPagerAdapter2 adapter;

	AdClickListener2(BannerPagerAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			// The tag holds the position set by the banner adapter; a bad tag or index falls into
			// the catch, which only prints a stack trace.
			int position = Integer.parseInt("" + view.getTag());
			if ("2".equals(adapter.activity.advertises.get(position).getAdClass()))
			{
				Intent intent = new Intent(adapter.activity, WebViewActivity.class);
				intent.putExtra("url", adapter.activity.advertises.get(position).getAdUrl());
				intent.putExtra("advertiseName", adapter.activity.advertises.get(position).getAdvertiseName());
				adapter.activity.startActivity(intent);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
