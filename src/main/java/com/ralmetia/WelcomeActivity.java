/*
 * Shows a four-page guide in a ViewPager with a row of dot indicators, unless the "firstEntry"
 * preference is already non-empty, in which case it opens HomeActivity at once. Every way out goes
 * through gotoHome, which writes "1" to that preference, so the guide is shown only until it is
 * first left. The dot for the current page is the disabled one; onPageSelected moves that state as
 * pages change. The guide can be left with the skip button, or by a tap or left swipe on the last
 * page.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.adapter.WelcomAdapter;
import com.jq.ralmetia.util.PrefsHelper;

public class WelcomeActivity extends Activity implements OnPageChangeListener,
		OnClickListener, OnTouchListener {

	ViewPager pager;
	LinearLayout dotsLayout;

	private WelcomAdapter adapter;
	/**
	 * Its length sets the page count and the last-page index checked in onTouch.
	 */
	private int[] guideImages = { R.drawable.welcome1, R.drawable.welcome2,
			R.drawable.welcome3, R.drawable.welcome4 };
	/**
	 * Index of the dot currently disabled; starts at 0 to match setupViews disabling the first
	 * dot.
	 */
	int currentPage = 0;
	private TextView skipButton;
	private float touchDownX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A non-empty flag means the guide was already left once, so no layout is set and the
		// activity goes straight home.
		boolean showWelcome = !TextUtils.isEmpty(PrefsHelper
				.getInstance("showGuidance").getString(
						WelcomeActivity.this, "firstEntry"));
		if (showWelcome) {
			gotoHome();
		} else {
			setContentView(R.layout.activity_welcome);
			initViews();
			setupViews();

		}
	}

	protected void initViews() {
		pager = (ViewPager) this.findViewById(R.id.pager);
		skipButton = (TextView) this.findViewById(R.id.jump);
	}

	protected void setupViews() {
		adapter = new WelcomAdapter(this, guideImages);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		pager.setOnTouchListener(this);
		dotsLayout = (LinearLayout) this.findViewById(R.id.dots);
		// The dot count comes from the layout, and onPageSelected indexes dots by page, so the
		// layout needs at least one dot per page.
		int childCount = dotsLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView child = (ImageView) dotsLayout.getChildAt(i);
			if (i == 0) {
				child.setEnabled(false);
			} else {
				child.setEnabled(true);
			}
			child.setTag(i);
			child.setOnClickListener(new TabClickListener(this));
		}
		skipButton.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Re-enables the old page's dot before disabling the new one; currentPage is updated last
		// so the next call knows which dot to restore.
		dotsLayout.getChildAt(currentPage).setEnabled(true);
		dotsLayout.getChildAt(position).setEnabled(false);
		currentPage = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jump:
			this.gotoHome();
			break;
		}
	}

	public void gotoHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		// Setting the flag here covers every exit from the guide, including the skip button.
		PrefsHelper.getInstance("showGuidance").putString(
				WelcomeActivity.this, "firstEntry", "1");
		this.finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On the last page, a tap or a left swipe leaves the guide
		if (pager.getCurrentItem() == guideImages.length - 1) {
			// DOWN stores the x position; UP compares against it. Example: down at 400, up at 250
			// is a 150 px left swipe and goes home; up at 398 moves 2 px and counts as a tap; a 50
			// px move or any right swipe stays.
			int action = event.getAction();
			float upX;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getX();
				// The literal 3 is the last index only while there are four images; otherwise only
				// the left-swipe branch applies.
				if (3 == pager.getCurrentItem()) {
					if (Math.abs(touchDownX - upX) <= 5) {
						gotoHome();
					} else {
						if (touchDownX - upX > 100) {
							gotoHome();
						}
					}
				} else {
					if (touchDownX - upX > 100) {
						gotoHome();
					}
				}
				break;
			}
		}
		// Returning false leaves the event to the pager, so swiping between pages still works.
		return false;
	}

}
