/*
 * The observer rebuilds the child row from the adapter whenever data changes or a new adapter is
 * set. Touches go to a GestureDetector: a drag changes scrollOffset and asks for a new layout, and
 * a tap is matched against the children's bounds. onMeasure sizes every child at its natural
 * width, and onLayout clamps scrollOffset and places the children left to right, shifted by that
 * offset. Nothing is recycled, so each change in the data rebuilds every child view.
 */
package com.jq.ralmetia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays the adapter's items out in one row and scrolls it sideways with a
 * drag. Every item is made at once, which suits the short photo and tab rows it shows. A tap
 * reports the item to the OnItemClickListener, with this view as the parent.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;

	/**
	 * Pixels scrolled past the left edge; onLayout clamps it to between 0 and the content width
	 * minus the view width.
	 */
	private int scrollOffset = 0;

	private final GestureDetector gestureDetector;

	/**
	 * Both callbacks rebuild the whole row, so any adapter change is shown on the next layout.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector go on to report later scrolls and taps
				// for this gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises the offset and
				// slides the row left.
				scrollOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// The hit rect is in this view's coordinates, the same space as the event's
					// getX and getY.
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						// Children are added in adapter order, so child index i is also the
						// adapter position.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering the old adapter first stops its changes from rebuilding this row.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRow();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Sets this view's height in pixels.
	 */
	public void expandTo(int height) {
		// Needs layout params to exist, so the view must already belong to a parent.
		getLayoutParams().height = height;
		requestLayout();
	}

	private void fillRow() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Children without params get their natural width and the full row height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// addViewInLayout skips the extra layout request that addView would make; the
				// requestLayout call below covers it.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children may be as tall as the height this view is offered, but no taller.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each child take its full natural width; this is what makes
			// the row wider than the view.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Unless the parent fixed the height, the row shrinks or grows to match its tallest child.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(), maxHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// 不能拖出两端
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - getWidth()));
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child starts at the top, so a child shorter than the row stays top-aligned.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The non-short-circuit | makes super run on every event, so children still get touches
		// even when the detector uses them.
		return gestureDetector.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
	}
}
