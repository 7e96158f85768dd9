/*
 * Pager adapter that shows each ad in a list as a full ImageView page. The picture URL is loaded
 * through the shared ImageLoader, and tapping a page opens the ad through an AdClickListener.
 * Pages are built and added to the container when the pager asks for them, and removed when it
 * destroys them.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Information.AdDataEntity;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 广告图片翻页适配器
 */
public class InformationImageAdapter extends PagerAdapter {

	/**
	 * Package-visible so AdClickListener can read the ad at its position when tapped.
	 */
	List<AdDataEntity> ads;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	
	public InformationImageAdapter(Context mContext, List<AdDataEntity> ads) {
		this.ads = ads;
		// No memory or disc caching. infor_loading shows while an image loads, and
		// infor_loading_fail stands in for an empty or failed URL.
		displayOptions =  new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageForEmptyUri(R.drawable.infor_loading_fail)
		.showImageOnFail(R.drawable.infor_loading_fail)
		.showStubImage(R.drawable.infor_loading)
		.build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = new ImageView(container.getContext());
		// The listener keeps the position and the container, so it looks up the ad at tap time.
		imageView.setOnClickListener(new AdClickListener(this, container, position));
		imageLoader.displayImage(ads.get(position).getPicurl(), imageView, displayOptions);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
