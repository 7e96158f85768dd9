package com.jq.ralmetia.view;

import android.content.Context;

/**
 * The quasi-real-name prompt that screens needing a card show: Dialog_Zhunshiming, whose go button
 * opens UserActivity for result 201.
 */
public class AuthHintView extends Dialog_Zhunshiming {

	public AuthHintView(Context context) {
		super(context);
	}

	public void show() {
		showDalog();
	}
}
