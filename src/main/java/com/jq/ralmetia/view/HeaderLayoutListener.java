package com.jq.ralmetia.view;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final XListView list;

	HeaderLayoutListener(XListView xlv) {
		list = xlv;
	}

	@Override
	public void onGlobalLayout() {
		// The height is only known after layout. The listener removes itself so the height is read
		// once.
		list.headerHeight = list.headerContent.getHeight();
		list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
