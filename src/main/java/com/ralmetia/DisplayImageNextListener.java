/*
 * Click handler that forwards each click to showNext() on the DisplayImage passed in.
 */
package com.ralmetia;

import android.view.View;
import android.view.View.OnClickListener;

class DisplayImageNextListener implements OnClickListener {
	final DisplayImage image;
	DisplayImageNextListener(DisplayImage image)
	{
		this.image = image;
	}
	@Override
	public void onClick(View v) {
		image.showNext();
	}
}
