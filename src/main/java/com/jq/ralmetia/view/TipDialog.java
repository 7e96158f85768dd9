/*
 * A Dialog subclass that only passes its context on to Dialog and adds no behaviour of its own.
 */
package com.jq.ralmetia.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class TipDialog extends Dialog {

	public TipDialog(Context context) {
		super(context);
	}
}
