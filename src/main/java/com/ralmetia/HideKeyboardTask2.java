/*
 * Timer task that hides the soft keyboard attached to the activity's sousuo view. It gets the
 * InputMethodManager from that view's context and uses the view's window token.
 */
package com.ralmetia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask2 extends TimerTask
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;

	HideKeyboardTask2(ShouYeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭虚拟软键盘
	 */
	@Override
	public void run()
	{
		InputMethodManager imm = ((InputMethodManager) activity.sousuo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(activity.sousuo.getWindowToken(), 0);
	}
}
