/*
 * Click handler that closes the ShowBigImage activity it was built with by calling finish on it.
 */
package com.ralmetia;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShowBigImage activity;

	CloseClickListener(ShowBigImage showBigImage) {
		this.activity = showBigImage;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
