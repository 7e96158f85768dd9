/*
 * Pages through a fixed list of banner views for ShouYeActivity. Each page's image view gets the
 * activity's banner URL at the same index, plus a click listener that reads the position back from
 * the view's tag. Page positions must stay aligned across the views list, activity.bannerUrls and
 * activity.advertises, since the same index is used for all three.
 */
package com.ralmetia;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页广告
 */
class BannerPagerAdapter2 extends PagerAdapter
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;
	private List<View> views;
	private ImageCache imageCache;

	public BannerPagerAdapter2(ShouYeActivity activity, List views) {
		this.activity = activity;
		this.views = views;
		imageCache = new ImageCache();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(views.get(position));
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = views.get(position);
		// closeImage is overwritten on every instantiation, so it ends up holding the image of the
		// most recently created page.
		activity.closeImage = (ImageView) view.findViewById(R.id.image);
		activity.closeImage.setTag(position);
		activity.closeImage.setOnClickListener(new AdClickListener2(BannerPagerAdapter2.this));

		ImageLoader.getInstance().displayImage(activity.bannerUrls.get(position), activity.closeImage, activity.displayOptions);
		container.addView(views.get(position));

		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

}
