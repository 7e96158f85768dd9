package com.jq.ralmetia.view;

/**
 * Callbacks from XListView asking the host to refresh or load more data.
 */
public interface XListViewListener {
	void onRefresh();
	
	void onLoadMore();
}
