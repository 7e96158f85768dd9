/*
 * A FrameLayout that stacks a center-cropped thumbnail under a full-size tinted overlay. The
 * Checkable methods keep the checked flag and the overlay's visibility in step, so a list or grid
 * in choice mode can mark selected cells.
 */
package com.jq.ralmetia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Square album cell: a thumbnail with a mark that shows while the cell is checked.
 */
public class PhotoGridItem extends FrameLayout implements Checkable {

	private final ImageView imageView;

	private final ImageView checkView;

	private boolean checked;

	public PhotoGridItem(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		checkView = new ImageView(context);
		// Half-transparent tint over the image, hidden until setChecked(true).
		checkView.setBackgroundColor(Color.argb(0x80, 0x36, 0x75, 0xD5));
		checkView.setVisibility(GONE);
		addView(checkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is measured with the width's spec, which makes the cell square.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public void setBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		checkView.setVisibility(checked ? VISIBLE : GONE);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
