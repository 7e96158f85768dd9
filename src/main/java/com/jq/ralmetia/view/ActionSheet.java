package com.jq.ralmetia.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * The bottom sheet that ActionSheetListener hears from. No screen opens one, so it holds only what
 * SheetRemoveRunnable and RemoveOnAnimationEndListener use: the sheet's view and its parent, from
 * which it is removed once its exit animation ends.
 */
public class ActionSheet implements DismissibleView {

	ViewGroup parentView;

	View sheetView;

	@Override
	public View getView() {
		return sheetView;
	}

	@Override
	public boolean shouldRemove() {
		return true;
	}
}
