package com.jq.ralmetia.view.RefreshScroll;

import android.view.View;

/**
 * Told when the user pulls the view down to refresh, or up to load more.
 */
public interface RefreshListener<V extends View> {

	void onRefresh(PullToRefreshBase<V> refreshView);

	void onLoadMore(PullToRefreshBase<V> refreshView);
}
