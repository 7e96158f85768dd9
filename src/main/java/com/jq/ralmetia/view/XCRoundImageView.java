/*
 * onDraw replaces ImageView's drawing entirely. It turns the drawable into a bitmap, scales it so
 * its short side fills the view's short side, centers it, and paints it as a circle through a
 * BitmapShader. It then strokes the ring around the circle. Padding and scaleType are not applied.
 */
package com.jq.ralmetia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralmetia.StyleableIds;

/**
 * ImageView that draws its picture cropped to a circle, with an optional ring (border_width,
 * border_color).
 */
public class XCRoundImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int borderWidth;

	public XCRoundImageView(Context context) {
		this(context, null);
	}

	public XCRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleImageView);
		borderWidth = a.getDimensionPixelSize(StyleableIds.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(StyleableIds.CircleImageView_border_color, Color.WHITE));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Bitmap bitmap;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Non-bitmap drawables are rendered into a new bitmap at their intrinsic size on every
			// draw. A size below 1, as for drawables without an intrinsic size, becomes 1.
			int w = Math.max(drawable.getIntrinsicWidth(), 1);
			int h = Math.max(drawable.getIntrinsicHeight(), 1);
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(c);
		}
		if (bitmap == null) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		// The image circle stops inside the ring, and the ring is stroked at size/2 -
		// borderWidth/2 so its band covers exactly the gap. With size 200 and border 4, the image
		// radius is 96 and the ring covers 96 to 100.
		float radius = size / 2 - borderWidth;
		// 按短边缩放并居中，圆内正好铺满
		float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// Example: a 200x200 view and a 400x300 bitmap give scale 200/300, a scaled width of about
		// 267 and a shift of about -33, so the crop is centered.
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, bitmapPaint);
		if (borderWidth > 0) {
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2 - borderWidth / 2f, borderPaint);
		}
	}
}
