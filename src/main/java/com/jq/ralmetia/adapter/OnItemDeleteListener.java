/*
 * Receives the position of a row whose delete view was clicked in NewsAdapter.
 */
package com.jq.ralmetia.adapter;

public interface OnItemDeleteListener {
	public void deleteItem(int position);
}
