/*
 * Switches WelcomeActivity's pager to the page index stored in the clicked view's tag and updates
 * the dots' enabled states.
 */
package com.ralmetia;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	TabClickListener(WelcomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be an Integer; a null tag fails on unboxing.
		int position = (Integer) v.getTag();
		activity.pager.setCurrentItem(position);
		// 设置底部导航点的可用状态
		activity.dotsLayout.getChildAt(activity.currentPage).setEnabled(true);
		v.setEnabled(false);
		// Updated last so that the line above still re-enables the previous page's dot.
		activity.currentPage = position;
	}
}
