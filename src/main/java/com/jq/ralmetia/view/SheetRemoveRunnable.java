package com.jq.ralmetia.view;

/**
 * When run, removes the sheet's view from the sheet's parent view.
 */
class SheetRemoveRunnable implements Runnable {
	
	final ActionSheet sheet;

	SheetRemoveRunnable(ActionSheet as) {
		sheet = as;
	}

	@Override
	public void run() {
		sheet.parentView.removeView(sheet.sheetView);
	}
	
}
