package com.jq.ralmetia.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Closes the dialog, then finishes the context. A context that is not an Activity fails the cast.
 */
class DismissAndFinishListener implements View.OnClickListener {

	final ToastDialog toast;

	private final Context context;

	DismissAndFinishListener(ToastDialog td, Context cxt) {
		toast = td;
		context = cxt;
	}

	@Override
	public void onClick(View v) {
		toast.dismiss();
		((Activity) context).finish();
	}

}
