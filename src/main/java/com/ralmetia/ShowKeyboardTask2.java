/*
 * Shows the soft keyboard for the activity's search field when the timer fires. run executes on
 * the Timer's own thread, not the UI thread.
 */
package com.ralmetia;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask2 extends TimerTask{
	private final ShouYeActivity activity;
	ShowKeyboardTask2(ShouYeActivity act){this.activity=act;}
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) this.activity.sousuo
				.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.showSoftInput(this.activity.sousuo, 0);
	}
	
}
