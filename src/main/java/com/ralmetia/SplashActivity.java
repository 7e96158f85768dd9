/*
 * Fades the splash layout from 0.3 to full opacity over 2000 ms, passing this activity to
 * SplashAnimationListener as the animation listener.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 闪屏：渐显动画结束后由 SplashAnimationListener 打开引导页
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated separately so the same root view can be both set as content and animated.
		View view = View.inflate(this, R.layout.activity_splash, null);
		setContentView(view);
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(2000);
		animation.setAnimationListener(new SplashAnimationListener(this));
		view.startAnimation(animation);
	}
}
