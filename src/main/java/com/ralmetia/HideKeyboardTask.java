/*
 * Timer task that hides the soft keyboard for the activity's search field, using the input method
 * service from the field's context and the field's window token.
 */
package com.ralmetia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask extends TimerTask {
	final ConsultActivity activity;

	HideKeyboardTask(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.searchText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
	}
}
