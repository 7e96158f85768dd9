/*
 * Static helpers that size a ListView to its full content. The alias methods all call
 * setListViewHeight.
 */
package com.jq.ralmetia.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的 ListView 按全部条目撑开高度
 */
public class ViewUtils {

	/**
	 * 把列表高度设为所有条目与分隔线的高度之和，返回该高度；没有适配器时不变，返回 0
	 */
	public static int setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as convertView makes the adapter build a fresh view for each row, so no
			// recycled row is reused.
			View item = adapter.getView(i, null, listView);
			// 0 and 0 are UNSPECIFIED specs, so each row reports its natural height.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		// For n rows there are n - 1 dividers; for example, 3 rows of 100 px with 2 px dividers
		// give 300 + 4 = 304. With no rows, Math.max keeps the divider count at 0.
		height += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		listView.setLayoutParams(params);
		return height;
	}

	public static int measureListViewHeight(ListView listView) {
		return setListViewHeight(listView);
	}

	public static int getListViewHeight(ListView listView) {
		return setListViewHeight(listView);
	}

	public static void adjustListViewHeight(ListView listView) {
		setListViewHeight(listView);
	}

	public static void updateListViewHeight(ListView listView) {
		setListViewHeight(listView);
	}

	public static void updateListHeight(ListView listView) {
		setListViewHeight(listView);
	}
}
