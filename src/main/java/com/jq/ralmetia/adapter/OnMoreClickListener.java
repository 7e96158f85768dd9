/*
 * Callback RegisterRecordAdapter fires, with no arguments, when its "more" area is tapped.
 */
package com.jq.ralmetia.adapter;

public interface OnMoreClickListener {

	public void onMoreClick();

}
