/*
 * Asks the user to download an update, whose description and URL arrive as the "desc" and "url"
 * extras, and shows a progress dialog while a DownloadThread runs. With a null or empty URL,
 * onCreate shows a toast and finishes; otherwise it shows the prompt. Confirming creates the
 * thread, swaps the prompt for the progress dialog and then starts the thread. Cancelling from the
 * progress dialog marks the thread cancelled and finishes. The single dialog field always holds
 * the dialog currently shown, so onDestroy can dismiss it.
 */
package com.ralmetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class UpdateVesrion extends Activity implements View.OnClickListener {

	long startTime;
	Dialog dialog = null;
	ProgressBar progressBar = null;
	int progress = 0;
	private String description = "";
	private String downloadUrl = "";
	private String versionType = "";

	/**
	 * Fixed path on external storage; installApk opens the package from this same path.
	 */
	String apkPath = Environment.getExternalStorageDirectory() + "/柳州智慧人社.apk";

	Handler handler = new UpdateHandler(this);

	private DownloadThread downloadThread;

	/**
	 * Hands the file at apkPath to the system through ACTION_VIEW with the Android package-archive
	 * MIME type.
	 */
	final void installApk() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		File apkfile = new File(apkPath);
		intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");

		startActivity(intent);
	}

	final void exitApp() {
		finish();
	}

	// 版本更新提示框
	public void showUpdateDialog() {
		dialog = new Dialog(UpdateVesrion.this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_updatevermsg);
		ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.fiss);
		Button btnY = (Button) dialog.findViewById(R.id.dialog_y);
		Button btnN = (Button) dialog.findViewById(R.id.dialog_n);

		TextView textView = (TextView) dialog.findViewById(R.id.text_sub);

		textView.setText(description + "");

		btnY.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		btnN.setOnClickListener(this);
		dialog.show();

	}

	public void showProgressDialog() {
		// The prompt is dismissed before the field is overwritten, so only one dialog stays on
		// screen and onDestroy dismisses the current one.
		if (dialog != null)
			dialog.dismiss();
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_updateverprogresdialog);
		ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.fiss_p);
		Button btnN = (Button) dialog.findViewById(R.id.dialog_nver);

		progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);

		btnClose.setOnClickListener(this);
		btnN.setOnClickListener(this);

		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fiss:
			exitApp();

			break;
		case R.id.dialog_y:
			// The thread is created first but started only after showProgressDialog has assigned
			// progressBar and shown the progress dialog.
			downloadThread = new DownloadThread(UpdateVesrion.this);
			showProgressDialog();

			downloadThread.start();

			break;
		case R.id.dialog_n:
			exitApp();
			break;
		case R.id.fiss_p:
			// downloadThread is assigned only on the dialog_y click, and fiss_p and dialog_nver
			// exist only in the progress dialog shown right after it, so it is set here.
			downloadThread.setCancelled(true);
			finish();
			break;
		case R.id.dialog_nver:
			downloadThread.setCancelled(true);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatever);
		System.out.println(apkPath);
		Log.v("update", "onCreate");

		description = getIntent().getStringExtra("desc");
		downloadUrl = getIntent().getStringExtra("url");
		versionType = getIntent().getStringExtra("versionType");

		// A null URL and an empty URL both take the error path.
		if (downloadUrl != null && !"".equals(downloadUrl)) {
			showUpdateDialog();
		} else {
			Toast.makeText(this, "下载地址出错", Toast.LENGTH_LONG).show();
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
