/*
 * The header is added as row 0 in initWithContext and the footer as the last row in the first
 * setAdapter, so row 0 and getCount()-1 identify them. onTouchEvent turns drags at either end into
 * a taller header or a larger footer bottom margin. On release it starts a refresh or a load-more
 * through XListViewListener, and stopRefresh, stopLoadMore or stopLoading ends it. The list stays
 * registered as its own scroll listener and forwards events to the one set from outside.
 */
package com.jq.ralmetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmetia.R;

/**
 * <p>下拉刷新、上拉加载更多的ListView</p>
 * Pulling the header down past its height and releasing calls onRefresh; pulling the footer up,
 * or tapping it, calls onLoadMore. Data positions start at 1 because the header is row 0.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 上拉超过此距离时加载更多 */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	/** 拉动的阻尼 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * Raw y of the previous touch event; -1 means unknown and is reseeded by the next event.
	 */
	private float lastY = -1;

	private XListViewListener listViewListener;

	private OnScrollListener scrollListener;

	/** 头布局：包着headerContainer，后者的高度就是可见高度 */
	private LinearLayout headerView;

	private LinearLayout headerContainer;

	View headerContent;

	private TextView headerHint;

	private TextView headerTime;

	private View headerProgress;

	/**
	 * The release threshold for a refresh, and the height the header is held at while refreshing.
	 */
	int headerHeight;

	private boolean enablePullRefresh = true;

	private boolean pullRefreshing = false;

	private XListViewFooter footerView;

	private boolean enablePullLoad;

	private boolean pullLoading;

	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Uses super because this class's setOnScrollListener only stores the outside listener;
		// the list itself must stay registered so it can forward events.
		super.setOnScrollListener(this);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM);
		headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		headerContent = headerContainer.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerContent.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerContent.findViewById(R.id.xlistview_header_time);
		headerProgress = headerContent.findViewById(R.id.xlistview_header_progressbar);
		// Starts collapsed, so the header row exists but shows nothing until it is dragged.
		setHeaderVisibleHeight(0);
		addHeaderView(headerView);
		footerView = new XListViewFooter(context);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so it is always the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE hides the header content, but dragging still resizes the container; with
		// refresh disabled, a release only collapses it.
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Enabling clears any pending load flag and resets the footer to state 0.
			pullLoading = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	/** 停止刷新，收起头布局 */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
		}
		// Collapses the header and resets its hint even when no refresh was running.
		setHeaderState(false, false);
		setHeaderVisibleHeight(0);
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(0);
		}
	}

	/** 刷新或加载更多结束，两者都停止 */
	public void stopLoading() {
		stopRefresh();
		stopLoadMore();
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(XListViewListener l) {
		listViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
		if (l instanceof OnXScrollListener) {
			((OnXScrollListener) l).setFooterView(footerView);
		}
	}

	public void startLoadMore() {
		// Prevents a second load from starting while one runs, and prevents loading while
		// pull-load is disabled.
		if (pullLoading || !enablePullLoad) {
			return;
		}
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void startRefresh() {
		// Holds the header open at headerHeight; the release branch skips collapsing while
		// pullRefreshing is set.
		pullRefreshing = true;
		setHeaderState(false, true);
		setHeaderVisibleHeight(headerHeight);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private int getHeaderVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		// Clamped at 0, so pushing a collapsed header further up cannot give a negative height.
		lp.height = Math.max(height, 0);
		headerContainer.setLayoutParams(lp);
	}

	private void setHeaderState(boolean ready, boolean refreshing) {
		headerProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		// In the hint, refreshing takes priority over ready.
		headerHint.setText(refreshing ? "正在加载..." : ready ? "松开刷新数据" : "下拉刷新");
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			setHeaderState(getHeaderVisibleHeight() > headerHeight, false);
		}
		// Keeps the list pinned to row 0 so the growing header stays in view.
		setSelection(0);
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			footerView.setBottomMargin(height);
			// A margin above PULL_LOAD_MORE_DELTA (50 px, not density-scaled) marks the footer
			// ready. The margin is left unchanged while loading or when pull-load is off.
			footerView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event seen may not be a down, so lastY is seeded from it instead of measuring
		// from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is per event and is divided by OFFSET_RADIO for drag resistance: a 90 px
			// finger move grows the header by 50 px.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Header branch while row 0 is visible and the header is already open or the finger
			// moves down. Otherwise the footer branch runs when the last row is visible, with the
			// delta negated so an upward drag enlarges the margin.
			if (getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Any other action, including up and cancel, ends the drag.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& getHeaderVisibleHeight() > headerHeight) {
					startRefresh();
				} else if (!pullRefreshing) {
					setHeaderVisibleHeight(0);
				}
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// If the footer row is visible on release, its margin snaps back to 0 whether or
				// not a load started.
				footerView.setBottomMargin(0);
			}
			break;
		}
		// Every event also reaches ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
