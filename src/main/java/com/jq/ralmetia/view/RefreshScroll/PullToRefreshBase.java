/*
 * Touch handling runs in two stages. onInterceptTouchEvent records where the finger went down and
 * takes the gesture away from the content only when it moves toward an edge the content has
 * reached. onTouchEvent then sees the release and chooses between refresh and load-more. Both
 * listener types are optional, and each one that is set is notified. The refreshing and
 * loadingMore flags block a new start until the matching finish call clears them.
 */
package com.jq.ralmetia.view.RefreshScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header, the refreshable view and a footer, stacked. Dragging down while the view is at its
 * top, past the header's height, starts a refresh; dragging up at its bottom, when pull-load is
 * enabled, starts a load-more. The header or footer shows until finishRefresh or
 * onLoadMoreComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private final T refreshableView;

	private final TextView headerView;

	private final TextView footerView;

	private final int headerHeight;

	private OnRefreshListener<T> onRefreshListener;

	private RefreshListener<T> refreshListener;

	private boolean pullLoadEnabled = false;

	private boolean refreshing = false;

	private boolean loadingMore = false;

	private CharSequence lastUpdatedLabel = "";

	private float downY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 50 dp in pixels, used both as the header and footer height and as the drag distance
		// needed to trigger.
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
		headerView = makeHint(context);
		footerView = makeHint(context);
		// Called inside this superclass constructor, before the subclass's constructor body and
		// field initializers run, so createRefreshableView must not rely on subclass fields.
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// Height 0 with weight 1 gives the content all the space that the visible header and
		// footer leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	private static TextView makeHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setVisibility(GONE);
		return hint;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容视图是否在顶部 */
	protected abstract boolean isReadyForPullDown();

	/** 内容视图是否在底部 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(RefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
	}

	public void finishRefresh() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		footerView.setVisibility(GONE);
	}

	private void startRefresh() {
		refreshing = true;
		headerView.setText("正在刷新...\n最后更新：" + lastUpdatedLabel);
		headerView.setVisibility(VISIBLE);
		if (onRefreshListener != null) {
			onRefreshListener.onPullDownToRefresh(this);
		}
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	private void startLoadMore() {
		loadingMore = true;
		footerView.setText("正在加载...");
		footerView.setVisibility(VISIBLE);
		if (onRefreshListener != null) {
			onRefreshListener.onPullUpToRefresh(this);
		}
		if (refreshListener != null) {
			refreshListener.onLoadMore(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - downY;
			// 只在内容到头时截获拖动
			return downY >= 0 && ((deltaY > 0 && isReadyForPullDown())
					|| (deltaY < 0 && pullLoadEnabled && isReadyForPullUp()));
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claims the gesture when no child took the down event, so the release arrives here.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Measured from the down point, not accumulated. At density 2 headerHeight is 100 px,
			// so a 150 px drag down with the content at its top starts a refresh.
			float deltaY = ev.getY() - downY;
			// A cancel is handled like a lift. Nothing starts while either load is running or when
			// no down point was recorded.
			if (!refreshing && !loadingMore && downY >= 0) {
				if (deltaY > headerHeight && isReadyForPullDown()) {
					startRefresh();
				} else if (-deltaY > headerHeight && pullLoadEnabled && isReadyForPullUp()) {
					startLoadMore();
				}
			}
			// Reset so that a later event without its own down is not measured from a stale point.
			downY = -1;
			return true;
		default:
			return true;
		}
	}
}
