/*
 * Pager adapter over the static ShowImaDialog.photos list that builds a zoomable PhotoView for
 * each page. The page view itself is the key object, so isViewFromObject compares by identity and
 * destroyItem removes that view.
 */
package com.ralmetia;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.photoview.PhotoView;

/**
 * 相册
 */
class PhotoPagerAdapter extends PagerAdapter
{

	public View createPage(ViewGroup container, int position)
	{

		PhotoView imageView = new PhotoView(container.getContext());

		String str = ((PhotoBean) ShowImaDialog.photos.get(position)).getPhotoPath();
		if (str.indexOf("file://") != -1)
		{
			ShowImaDialog.imageLoader.displayImage(str, imageView, ShowImaDialog.displayOptions);
		}
		else if (str.indexOf("http://") != -1 || str.indexOf("https://") != -1)
		{
			ShowImaDialog.loadImage(imageView, ((PhotoBean) ShowImaDialog.photos.get(position)).getPhotoPath());
		}
		else
		{
			ShowImaDialog.loadImage(imageView, ApiClient.baseUrl + ((PhotoBean) ShowImaDialog.photos.get(position)).getPhotoPath());
		}

		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		return ShowImaDialog.photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return createPage(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
