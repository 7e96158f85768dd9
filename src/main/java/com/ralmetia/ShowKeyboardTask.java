/*
 * Timer task that asks the input method service, found through the search field's context, to show
 * the soft keyboard for that field; it is the counterpart of HideKeyboardTask.
 */
package com.ralmetia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final ConsultActivity activity;

	ShowKeyboardTask(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.searchText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.searchText, 0);
	}
}
