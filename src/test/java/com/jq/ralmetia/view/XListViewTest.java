/*
 * Drives XListView under Robolectric with raw touch events and footer clicks, and records each
 * listener callback as a string in calls. showList builds a laid-out two-row list with load-more
 * on, and drag feeds it a down event, ten evenly spaced moves and an up event. The tests check
 * that refresh and load-more each fire once per gesture or click, and fire again only after
 * stopLoading or stopLoadMore.
 */
package com.jq.ralmetia.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	/**
	 * JUnit makes a new instance for each test, so the list starts empty and the assertions can
	 * compare its whole toString.
	 */
	private final List<String> calls = new ArrayList<String>();

	private XListView showList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		activity.setContentView(list);
		// Measuring and laying out give the list a real size before touch events arrive.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static void drag(XListView list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		// Ten steps split the distance evenly: a drag from 100 to 600 moves 50 pixels per step.
		for (int i = 1; i <= 10; i++) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10,
					fromY + (toY - fromY) * i / 10, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void pullingDownPastTheHeaderRefreshesOnce() {
		XListView list = showList();
		// A 10-pixel pull stays short of a refresh, so no callback is recorded.
		drag(list, 100, 110);
		assertEquals("[]", calls.toString());
		drag(list, 100, 600);
		// 刷新中再拉不重复回调
		drag(list, 100, 600);
		assertEquals("[refresh]", calls.toString());
		// stopLoading ends the refresh, so the next full pull refreshes again.
		list.stopLoading();
		drag(list, 100, 600);
		assertEquals("[refresh, refresh]", calls.toString());
	}

	@Test
	public void footerLoadsMoreOnlyWhileEnabled() {
		XListView list = showList();
		// The second click comes while loading is still running, so only one more is recorded.
		new LoadMoreClickListener(list).onClick(null);
		new LoadMoreClickListener(list).onClick(null);
		assertEquals("[more]", calls.toString());
		list.stopLoadMore();
		// With load-more turned off, a click after stopLoadMore must not reach onLoadMore.
		list.setPullLoadEnable(false);
		new LoadMoreClickListener(list).onClick(null);
		assertEquals("[more]", calls.toString());
	}
}
