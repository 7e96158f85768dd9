/*
 * On each page selection, stores the page index on the task's activity, then starts
 * InformationBroadcastRunnable for that activity on a new thread. Scroll callbacks are ignored.
 */
package com.ralmetia;

import android.support.v4.view.ViewPager;

/**
 * 切换资讯分类：记下当前分类，再把它缓存的资讯发给该页（没有缓存则载入）
 */
class InformationTabChangeListener implements ViewPager.OnPageChangeListener {

	final InformationLoadTask task;

	InformationTabChangeListener(InformationLoadTask task) {
		this.task = task;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// This is written before the thread starts, so the runnable sees the new index in
		// currentPosition.
		task.activity.currentPosition = position;
		new Thread(new InformationBroadcastRunnable(task.activity)).start();
	}
}
