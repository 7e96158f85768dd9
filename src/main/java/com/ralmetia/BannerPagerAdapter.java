/*
 * Serves the banner pages, each one a prebuilt view from the list given at construction. Each
 * page's image is loaded by Universal Image Loader from the URL at the same index of the
 * activity's titles list, and the image is wired to AdClickListener. Pages are added to and
 * removed from the container by position, and the view itself serves as the page key.
 */
package com.ralmetia;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 广告轮播器
 * 
 * 
 */
class BannerPagerAdapter extends PagerAdapter {

	final ConsultActivity activity;

	private List<View> views;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private DrawableCache drawableCache;

	public BannerPagerAdapter(ConsultActivity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
		drawableCache = new DrawableCache();
		// Images are cached on disk only, decoded as RGB_565 (two bytes per pixel) and downsampled
		// by a whole-number factor, which keeps banner bitmaps small in memory.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// tipImage is overwritten on each call, so it ends up referring to the most recently
		// instantiated page.
		activity.tipImage = (ImageView) view.findViewById(R.id.image);
		// AdClickListener parses this position tag to find the matching advertise.
		activity.tipImage.setTag(position);
		activity.tipImage.setOnClickListener(new AdClickListener(this));
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activity.titles.get(position),
						activity.tipImage, displayOptions);

		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so an identity comparison is enough.
		return arg0 == arg1;
	}
}
