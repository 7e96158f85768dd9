/*
 * Wraps a Dialog holding a spinner and a message. show, dismiss and setMessage do the work, and
 * each one-line alias forwards to one of them. A single static flag, shared by every instance,
 * decides whether show displays anything. Setting it false from one screen therefore silences
 * loading dialogs on every screen until something sets it true again.
 */
package com.jq.ralmetia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：转圈加提示文字，按返回键取消时通知 CancelListener。
 * 静态开关 showEnabled 为 false 时（下拉刷新、页面自带加载视图时）show() 不弹出；
 * 各页面以不同的名字设置这同一个开关。
 */
public class LoadingDialog {

	/**
	 * Static, so it outlives any one dialog and keeps the last value written. It starts true.
	 */
	private static boolean showEnabled = true;

	private final Dialog dialog;
	private final TextView messageView;

	public LoadingDialog(Context context, String message, final CancelListener cancelListener) {
		dialog = new Dialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(20, 0, 0, 0);
		messageView.setText(message);
		layout.addView(messageView);
		dialog.setContentView(layout);
		// Touching outside does not cancel, but the back key still does, and that reaches the
		// cancel listener below.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				// A null listener is allowed; cancelling then only closes the dialog.
				if (cancelListener != null) {
					cancelListener.onCancel();
				}
			}
		});
	}

	/**
	 * 设置之后的 show() 是否弹出
	 */
	public static void show(boolean enabled) {
		showEnabled = enabled;
	}

	/**
	 * Every static setter from here down writes the same showEnabled flag through show(boolean),
	 * whatever its name says.
	 */
	public static void setShowDialog(boolean enabled) { show(enabled); }
	public static void setShowing(boolean enabled) { show(enabled); }
	public static void setShowLoading(boolean enabled) { show(enabled); }
	public static void setLoading(boolean enabled) { show(enabled); }
	public static void setActive(boolean enabled) { show(enabled); }
	public static void setBusy(boolean enabled) { show(enabled); }
	public static void setEnabled(boolean enabled) { show(enabled); }
	public static void setModal(boolean enabled) { show(enabled); }
	public static void setCancelable(boolean enabled) { show(enabled); }
	public static void setCancelEnabled(boolean enabled) { show(enabled); }
	public static void setCancelAllowed(boolean enabled) { show(enabled); }
	public static void setCancelableFlag(boolean enabled) { show(enabled); }
	public static void setTouchCancelable(boolean enabled) { show(enabled); }

	/**
	 * While the flag is false the call is dropped, and a later change of the flag does not show
	 * this dialog.
	 */
	public void show() {
		if (showEnabled) {
			dialog.show();
		}
	}

	public void showDialog() { show(); }
	public void showLoading() { show(); }

	public void dismiss() {
		// The guard makes dismiss do nothing on a dialog that was never shown or was suppressed.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void dismissDialog() { dismiss(); }
	public void dismissLoading() { dismiss(); }
	public void hideLoading() { dismiss(); }
	public void stopLoading() { dismiss(); }

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setLoadingMessage(String message) { setMessage(message); }
}
