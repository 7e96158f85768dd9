package com.jq.ralmetia.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * <p>动画结束后移除或隐藏视图</p>
 */
class RemoveOnAnimationEndListener implements Animation.AnimationListener {

	private final DismissibleView owner;

	RemoveOnAnimationEndListener(DismissibleView act) {
		this.owner = act;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		final View view = owner.getView();
		// Removal is posted to the parent so it runs after this animation callback returns, not
		// during it.
		if (owner.shouldRemove()) {
			final ViewGroup containerView = (ViewGroup) view.getParent();
			// A view already detached needs no removal.
			if (containerView != null) {
				containerView.post(new RemoveViewRunnable(this, containerView, view));
			}
		} else {
			// The view stays attached but takes no space, so it can be shown again.
			view.setVisibility(View.GONE);
		}
	}

}
