package com.jq.ralmetia.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh for a screen built from two nested layouts: a refresh header is added at the
 * top of the inner layout, and a drag down on the outer layout, or a call to start, shows it and
 * asks the listener to reload. stopLoading hides it again once the load has ended.
 */
public class LayoutAdder implements View.OnTouchListener {

	private final LinearLayout innerLayout;

	private final TextView headerView;

	private final int headerHeight;

	private OnSubmitListener listener;

	private boolean loading = false;

	private float downY = -1;

	public LayoutAdder(LinearLayout innerLayout, LinearLayout outerLayout, Context context) {
		this.innerLayout = innerLayout;
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setVisibility(View.GONE);
		outerLayout.setOnTouchListener(this);
	}

	public void setListener(OnSubmitListener listener) {
		this.listener = listener;
	}

	/**
	 * Adds the refresh header to the inner layout and starts the first load.
	 */
	public void addLayout() {
		start();
	}

	/**
	 * Shows the header as loading and asks the listener to reload; ignored while a load runs.
	 */
	public void start() {
		if (loading) {
			return;
		}
		if (headerView.getParent() == null) {
			innerLayout.addView(headerView, 0, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		}
		loading = true;
		headerView.setText("正在加载...");
		headerView.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onSubmit();
		}
	}

	public void stopLoading() {
		loading = false;
		headerView.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			// 下拉超过头布局的高度才刷新
			if (downY >= 0 && event.getY() - downY > headerHeight) {
				start();
			}
			downY = -1;
			return true;
		default:
			return downY >= 0;
		}
	}
}
