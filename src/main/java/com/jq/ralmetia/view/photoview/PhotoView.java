/*
 * Shows a picture fitted and centred in the view, and lets the user pinch it between 1x and
 * MAX_SCALE and pan it while zoomed. baseMatrix holds the fit. suppMatrix holds the user's zoom
 * and pan, and drawMatrix combines the two for the ImageView. Touches go to ScaleDragDetector,
 * which calls back onScale for pinches and onDrag for one-finger moves. A new frame size or a new
 * drawable rebuilds baseMatrix and drops any zoom.
 */
package com.jq.ralmetia.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view and lets the user pinch it between 1x and 3x and drag
 * it while zoomed in. While the picture is not zoomed, touches go to the parent, so a pager can
 * still swipe.
 */
public class PhotoView extends ImageView implements OnGestureListener {

	/**
	 * Upper bound for the suppMatrix scale; onScale clamps every pinch into the range 1 to 3.
	 */
	private static final float MAX_SCALE = 3.0f;

	private final Matrix baseMatrix = new Matrix();

	/**
	 * Identity means the picture is not zoomed, and getScale then reads 1.
	 */
	private final Matrix suppMatrix = new Matrix();

	private final Matrix drawMatrix = new Matrix();

	/**
	 * Scratch array reused by getScale, so reading the scale on every touch event allocates
	 * nothing.
	 */
	private final float[] values = new float[9];

	private final GestureDetector detector;

	public PhotoView(Context context) {
		super(context);
		// With the MATRIX scale type, ImageView draws with the matrix passed to setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		detector = new ScaleDragDetector(context);
		detector.setOnGestureListener(this);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		if (changed) {
			// setFrame runs during layout, so getWidth and getHeight already hold the new size
			// here.
			updateBaseMatrix();
		}
		return changed;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateBaseMatrix();
	}

	/** 按比例居中显示整张图 */
	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// Nothing changes until the view is laid out and the drawable has a positive intrinsic
		// size.
		if (d == null || viewWidth == 0 || viewHeight == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// Example: a 1080x1920 view and a 2000x1000 drawable give min(0.54, 1.92) = 0.54, so the
		// image is drawn 1080x540 and is moved down by (1920-540)/2 = 690.
		float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(),
				(float) viewHeight / d.getIntrinsicHeight());
		baseMatrix.reset();
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - d.getIntrinsicWidth() * scale) / 2f,
				(viewHeight - d.getIntrinsicHeight() * scale) / 2f);
		// A new fit also discards the user's zoom and pan.
		suppMatrix.reset();
		applyMatrix();
	}

	private void applyMatrix() {
		drawMatrix.set(baseMatrix);
		// postConcat applies suppMatrix after baseMatrix, so the pinch focus and drag deltas act
		// in view coordinates.
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
	}

	private float getScale() {
		suppMatrix.getValues(values);
		// Only the X scale is read; suppMatrix receives only uniform scales and translations, so
		// it equals the Y scale.
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean zoomed = getScale() > 1.0f;
		// While zoomed or pinching, the parent may not intercept, so a drag pans the photo instead
		// of swiping a pager; at 1x the parent can take the swipe.
		getParent().requestDisallowInterceptTouchEvent(zoomed || detector.isScaling());
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		// At 1x a drag does nothing, so the fitted picture cannot be moved.
		if (getScale() > 1.0f) {
			suppMatrix.postTranslate(dx, dy);
			applyMatrix();
		}
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Example: at scale 2.5 a factor of 1.4 targets 3.5, so the factor becomes 3/2.5 = 1.2; at
		// 1.2 a factor of 0.5 targets 0.6, so it becomes 1/1.2.
		float target = getScale() * scaleFactor;
		if (target < 1.0f) {
			scaleFactor = 1.0f / getScale();
		} else if (target > MAX_SCALE) {
			scaleFactor = MAX_SCALE / getScale();
		}
		suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
		if (getScale() <= 1.0f) {
			// At or below 1x the reset also drops any pan, so the unzoomed picture sits exactly at
			// the base fit.
			suppMatrix.reset();
		}
		applyMatrix();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}

	/**
	 * Reports pinches through ScaleGestureDetector and one-finger moves as drags.
	 */
	private static class ScaleDragDetector implements GestureDetector,
			ScaleGestureDetector.OnScaleGestureListener {

		private final ScaleGestureDetector scaleDetector;

		private OnGestureListener listener;

		private float lastX;

		private float lastY;

		/**
		 * Becomes true on ACTION_DOWN and false once any pointer lifts, so the finger left after a
		 * pinch does not pan until a new gesture starts.
		 */
		private boolean dragging;

		ScaleDragDetector(Context context) {
			scaleDetector = new ScaleGestureDetector(context, this);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees the event first, so isInProgress below already reflects it.
			scaleDetector.onTouchEvent(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				dragging = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging && !scaleDetector.isInProgress() && ev.getPointerCount() == 1) {
					listener.onDrag(ev.getX() - lastX, ev.getY() - lastY);
				}
				// Updated even when no drag is reported, so the next delta starts from the current
				// point and the picture does not jump.
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				dragging = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
			default:
				break;
			}
			return true;
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean isDragging() {
			return dragging;
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			this.listener = listener;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// listener must be set before touches arrive; PhotoView sets it in its constructor.
			listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}
	}
}
