/*
 * Decodes the activity's image file scaled to the screen's pixel size and shows it, or shows the
 * placeholder if decoding fails. A successful bitmap is cached under its path in BitmapCache and
 * the activity is marked as loaded. Any progress dialog is then dismissed. It touches views
 * directly, so it must run on the UI thread.
 */
package com.ralmetia;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.jq.ralmetia.hx.BitmapCache;

class ImageDecodeRunnable implements Runnable
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final BigImageLoader owner;

	ImageDecodeRunnable(BigImageLoader bigImageLoader) {
		this.owner = bigImageLoader;
	}

	@Override
	public void run()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 屏幕宽高
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// 大图片按屏幕尺寸降低分辨率，防止OOM
		owner.activity.bitmap = ImageUtils.decodeScaleImage(owner.activity.imagePath, screenWidth, screenHeight);
		if (owner.activity.bitmap == null)
		{
			owner.activity.imageView.setImageResource(owner.activity.placeholderRes);
		}
		else
		{
			owner.activity.imageView.setImageBitmap(owner.activity.bitmap);
			// 缓存图片
			BitmapCache.getInstance().put(owner.activity.imagePath, owner.activity.bitmap);
			owner.activity.loaded = true;
		}
		// 关闭进度条
		if (owner.activity.progressDialog != null)
		{
			owner.activity.progressDialog.dismiss();
		}
	}
}
