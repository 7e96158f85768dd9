/*
 * Keeps the page dots in step with the banner pager. On each page selection, every indicator gets
 * the no_option background and the one at the selected position gets new_tag. The selected
 * position must be a valid index into indicatorViews.
 */
package com.ralmetia;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

/**
 * 页面状态图片改变
 */
class PageIndicatorListener implements OnPageChangeListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;

	PageIndicatorListener(ShouYeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		for (int i = 0; i < activity.indicatorViews.size(); i++)
		{
			((ImageView) activity.indicatorViews.get(i)).setBackgroundResource(R.drawable.no_option);
		}
		((ImageView) activity.indicatorViews.get(position)).setBackgroundResource(R.drawable.new_tag);
	}

}
