package com.jq.ralmetia.view;

public interface ActionSheetListener {

	/**
	 * onDismissed reports whether the sheet was cancelled. onItemClicked gives the tapped item's
	 * position.
	 */
	void onDismissed(ActionSheet actionSheet, boolean isCancel);

	void onItemClicked(ActionSheet actionSheet, int position);

}
