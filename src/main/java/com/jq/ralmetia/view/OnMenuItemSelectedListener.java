package com.jq.ralmetia.view;

/**
 * position is the item's index in the order it was added.
 */
public interface OnMenuItemSelectedListener {
	// 菜单项被点击时调用
	void onItemSelected(int position);
}
