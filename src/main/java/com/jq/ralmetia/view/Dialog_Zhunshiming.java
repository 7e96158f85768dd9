/*
 * Shows a cancellable prompt with two buttons. One button only dismisses the prompt. The other
 * starts UserActivity for a result with request code 201. The Context passed in must be an
 * Activity, because the click handler casts it in order to start UserActivity.
 */
package com.jq.ralmetia.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralmetia.R;
import com.ralmetia.UserActivity;

public class Dialog_Zhunshiming implements View.OnClickListener{
	private Context context;
	private View dialogview;
	private TextView text;
	private Dialog dialog;

	public Dialog_Zhunshiming(Context context) {
		this.context = context;
		dialogview = View.inflate(context, R.layout.dialog_zhuishiming, null);
		TextView no = (TextView) dialogview.findViewById(R.id.no);
		no.setOnClickListener(this);
		TextView go = (TextView) dialogview.findViewById(R.id.go);
		go.setOnClickListener(this);
		dialog = new Dialog(context, R.style.mydialog);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no:
			missDalog();
			break;
		case R.id.go:
			// The host Activity's onActivityResult receives request code 201. The dialog stays
			// open until missDalog is called.
			Intent intent=new Intent(context,UserActivity.class);
			((Activity)context).startActivityForResult(intent, 201);
			break;
		default:
			break;
		}
	}
}
