package com.jq.ralmetia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;

/**
 * Dialog showing a message with a close icon.
 */
public class ToastDialog {

	private Context context;

	private Dialog dialog;

	private View contentView;

	private TextView messageView;

	/**
	 * Can be dismissed by the back key, by an outside tap or by the close icon. The host Activity
	 * stays open.
	 */
	public ToastDialog(Context context, String message) {
		this.context = context;
		contentView = View.inflate(context, R.layout.dialog_toast, null);

		messageView = (TextView) contentView.findViewById(R.id.text);
		messageView.setText(message);

		ImageView closeBtn = (ImageView) contentView.findViewById(R.id.del);
		closeBtn.setOnClickListener(new DismissClickListener(this));

		dialog = new Dialog(context, R.style.toastdialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(contentView);
	}

	/**
	 * n is not used. This variant cannot be cancelled, and both the close icon and the back key
	 * finish the context, which must therefore be an Activity.
	 */
	public ToastDialog(Context context, String message, int n) {
		this.context = context;
		contentView = View.inflate(context, R.layout.dialog_toast, null);

		messageView = (TextView) contentView.findViewById(R.id.text);
		messageView.setText(message);

		ImageView closeBtn = (ImageView) contentView.findViewById(R.id.del);
		closeBtn.setOnClickListener(new DismissAndFinishListener(this, context));

		dialog = new Dialog(context, R.style.toastdialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(contentView);

		dialog.setOnKeyListener(new BackKeyListener(this, context));
	}

	public void show() {
		dialog.show();
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	public void dismiss() {
		// Dismissing when the dialog is not showing is allowed.
		if (dialog != null)
			dialog.dismiss();
	}
}
