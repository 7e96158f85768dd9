/*
 * Click handler that forwards each click to showPrevious() on the DisplayImage passed in,
 * mirroring the next listener.
 */
package com.ralmetia;

import android.view.View;
import android.view.View.OnClickListener;

class DisplayImagePrevListener implements OnClickListener {
	final DisplayImage image;
	DisplayImagePrevListener(DisplayImage image)
	{
		this.image = image;
	}
	@Override
	public void onClick(View v) {
		image.showPrevious();
	}
}
