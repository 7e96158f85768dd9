/*
 * Builds a cancellable pay-tip dialog whose layout text has a fixed phrase highlighted in red, and
 * whose two buttons send the user on. One button opens HomeActivity with the extra "to" set to 0.
 * The other notifies the host through OnLeftButtomClickListener and then closes the dialog. The
 * Context passed in must be an Activity that implements this listener, because the constructor and
 * the click handler both cast it.
 */
package com.jq.ralmetia.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralmetia.HomeActivity;
import com.ralmetia.R;

public class Dialog_PayTip implements View.OnClickListener{
	private OnLeftButtomClickListener listener;
	private Context context;
	private View dialogview;
	private TextView text;
	private Dialog dialog;

	public Dialog_PayTip(Context context) {
		this.context = context;
		// If the context does not implement the listener, this cast throws ClassCastException
		// during construction.
		this.listener = (OnLeftButtomClickListener) context;
		dialogview = View.inflate(context, R.layout.dialog_paytip, null);
		text = (TextView) dialogview.findViewById(R.id.content);
		TextView no = (TextView) dialogview.findViewById(R.id.no);
		no.setOnClickListener(this);
		TextView go = (TextView) dialogview.findViewById(R.id.go);
		go.setOnClickListener(this);
		dialog = new Dialog(context, R.style.mydialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogview);
		setContent("统筹支付");
	}

	public void showDalog() {
		dialog.show();
	}

	public void missDalog() {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Wraps every occurrence of content in the current text in a red font tag and parses the
	 * result as HTML. If content is absent, the text is only parsed again, without any highlight.
	 */
	public void setContent(String content) {
		text.setText(Html.fromHtml(text.getText().toString().replace(
				content,
				"<font color='red'>" + content + "</font>")));
	}

	public interface OnLeftButtomClickListener {
		void OnLeftButtomClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no:
			// This branch leaves the dialog showing while HomeActivity starts.
			Intent intent=new Intent(context,HomeActivity.class);
			intent.putExtra("to", 0);
			((Activity)context).startActivity(intent);
			break;
		case R.id.go:
			listener.OnLeftButtomClick();
			missDalog();
			break;
		default:
			break;
		}
	}
}
