package com.jq.ralmetia.view;

import android.view.View;

/**
 * Closes only the dialog. The Activity stays open.
 */
class DismissClickListener implements View.OnClickListener {

	final ToastDialog toast;

	DismissClickListener(ToastDialog td) {
		toast = td;
	}

	@Override
	public void onClick(View v) {
		toast.dismiss();
	}

}
