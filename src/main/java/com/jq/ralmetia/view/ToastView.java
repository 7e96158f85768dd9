/*
 * Displays a message in a toast-styled dialog. The user closes it by tapping its delete icon,
 * tapping outside or pressing back, and setText replaces the message.
 */
package com.jq.ralmetia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;

public class ToastView {
	private Context context;
	private View dialogview;
	private TextView text;
	private Dialog dialog;

	public ToastView(Context context, String msg) {
		this.context = context;
		dialogview = View.inflate(context, R.layout.dialog_toast, null);
		text = (TextView) dialogview.findViewById(R.id.text);
		text.setText(msg);
		ImageView del = (ImageView) dialogview.findViewById(R.id.del);
		del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calls this ToastView's missDalog. The dialog field is assigned later in the
				// constructor, but before any click can arrive.
				missDalog();
			}
		});
		dialog = new Dialog(context, R.style.toastdialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogview);
	}
	
	public void showDalog() {
		dialog.show();
	}

	public void missDalog() {
		if (dialog != null)
			dialog.dismiss();
	}
	
	public void setText(String in) {
		text.setText(in);
	}
}
