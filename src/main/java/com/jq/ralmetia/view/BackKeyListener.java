package com.jq.ralmetia.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final ToastDialog toast;

	private final Context context;

	BackKeyListener(ToastDialog td, Context cxt) {
		toast = td;
		context = cxt;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int i, KeyEvent keyEvent) {
		// Key code 4 is KEYCODE_BACK. Only the first press (repeat count 0) finishes the Activity.
		// Returning false leaves the dialog's own key handling to run.
		if ((i == 4 && keyEvent.getRepeatCount() == 0) || 4 == keyEvent.getAction())
			((Activity) context).finish();
		return false;
	}

}
