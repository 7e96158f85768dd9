/*
 * Dismisses the activity's progress dialog and shows the placeholder image; it updates views, so
 * it needs to run on the UI thread.
 */
package com.ralmetia;

/**
 * 图片加载失败
 */
class ImageFailedRunnable implements Runnable
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final BigImageLoader owner;

	ImageFailedRunnable(BigImageLoader bigImageLoader) {
		this.owner = bigImageLoader;
	}

	@Override
	public void run()
	{
		owner.activity.progressDialog.dismiss();
		owner.activity.imageView.setImageResource(owner.activity.placeholderRes);
	}
}
