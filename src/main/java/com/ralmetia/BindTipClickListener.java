/*
 * On click, closes the bind tip dialog and saves "showBindTip" as "1" in the "user" preferences,
 * so it is remembered that the tip was dismissed.
 */
package com.ralmetia;

import android.content.Context;
import android.view.View;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.TipDialog;

/**
 * 关闭绑定提示并记住不再显示
 */
class BindTipClickListener implements View.OnClickListener {
	/**
	 * 对话框
	 */
	private final TipDialog dialog;
	private final Context context;

	BindTipClickListener(Context context, TipDialog dialog) {
		this.dialog = dialog;
		this.context=context;
	}

	public void onClick(View view) {
		dialog.cancel();
		PrefsHelper.getInstance("user").save(context, "showBindTip", "1");
	}
}
