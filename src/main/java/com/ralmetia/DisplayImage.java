/*
 * A ViewFlipper subclass that adds no behaviour; its two-argument constructor lets layout XML
 * inflate it.
 */
package com.ralmetia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 逐张翻看的图片框，上一张、下一张由 DisplayImagePrevListener、DisplayImageNextListener 触发
 */
public class DisplayImage extends ViewFlipper {

	public DisplayImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
