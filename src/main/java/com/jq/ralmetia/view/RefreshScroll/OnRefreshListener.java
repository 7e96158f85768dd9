package com.jq.ralmetia.view.RefreshScroll;

import android.view.View;

/**
 * Told when the user pulls the view down to refresh, or up to load more.
 */
public interface OnRefreshListener<V extends View> {

	void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
