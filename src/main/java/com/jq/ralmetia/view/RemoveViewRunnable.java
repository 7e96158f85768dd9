package com.jq.ralmetia.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches one child from the parent it was created with, when run on that parent's queue.
 */
class RemoveViewRunnable implements Runnable {

	private final ViewGroup parent;

	private final View child;

	final RemoveOnAnimationEndListener listener;

	RemoveViewRunnable(RemoveOnAnimationEndListener rl, ViewGroup vg, View rv) {
		this.listener = rl;
		this.parent = vg;
		this.child = rv;
	}

	@Override
	public void run() {
		parent.removeView(child);
	}

}
