package com.jq.ralmetia.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that is also handed the list's footer view.
 */
public interface OnXScrollListener extends AbsListView.OnScrollListener {

	void setFooterView(View footerView);

}
