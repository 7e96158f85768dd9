/*
 * When the splash animation ends, opens WelcomeActivity with a slide-left transition and finishes
 * the splash screen, so back does not return to it.
 */
package com.ralmetia;

import android.view.animation.Animation;

/**
 * 闪屏动画
 */
class SplashAnimationListener implements Animation.AnimationListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.openActivity(WelcomeActivity.class);
		// Called right after starting the next activity so the slide animation applies to that
		// transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
