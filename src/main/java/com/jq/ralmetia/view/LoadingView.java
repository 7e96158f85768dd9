/*
 * Wraps a loading dialog that shows a message and reports every dismissal to an OnCancelListener.
 * A static flag shared by all instances controls both showing and dismissing, so setShow(false)
 * suppresses these dialogs everywhere until it is set back to true.
 */
package com.jq.ralmetia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralmetia.R;

public class LoadingView {
	private OnCancelListener listener;
	private Context context;
	private View dialogview;
	private TextView text;
	private Dialog dialog;
	/**
	 * If this flag turns false while a dialog is open, missDalog no longer closes that dialog.
	 */
	private static boolean show = true;

	public LoadingView(Context context, String msg,
			OnCancelListener listener) {
		this.context = context;
		dialogview = View.inflate(context, R.layout.dialog_loading, null);
		text = (TextView) dialogview.findViewById(R.id.text);
		text.setText(msg);
		dialog = new Dialog(context, R.style.mydialog);
		dialog.setCancelable(true);
		dialog.setContentView(dialogview);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				// Runs on any dismissal, including a back-press cancel and missDalog, so the
				// listener must be non-null.
				LoadingView.this.listener.onCancel();
			}
		});
		// The listener is assigned after the callback is registered, which works because the
		// callback reads the field only when the dialog is dismissed.
		this.listener=listener;
	}
	
	public void showDalog() {
		if(show)
		dialog.show();
	}

	public void missDalog() {
		if (dialog != null&&show)
			dialog.dismiss();
	}
	
	public void setMsg(String msg) {
		text.setText(msg);
	}
	
	public static void setShow(boolean show) {
		LoadingView.show=show;
	}

	public interface OnCancelListener {
		void onCancel();
	}
}
