/*
 * Shows an article page in a ProgressWebView, titled by the "advertiseName" extra, with a "收藏"
 * button that collects the article through a CollectTask given the user id, article id and an
 * action code. The user id comes from the "user" preferences; when it is empty the button starts
 * LoginTwoActivity and onActivityResult sends the collect after a successful login. The delete
 * dialog's confirm button sends action 2. When unchanged has been cleared, leaving the screen
 * reports RESULT_OK to the caller.
 */
package com.ralmetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ProgressWebView;
import com.jq.ralmetia.view.ToastDialog;

public class InformationWebActivity extends Activity implements OnClickListener {
	private ProgressWebView webView;
	private String pageUrl;
	private ImageView backButton;
	private TextView titleView;
	private TextView collectButton;
	private String advertiseName;
	ToastDialog helper;
	LoadingDialog progressHelper;
	private String articleId;
	private String userId;
	private View dialogView;
	Dialog deleteDialog;
	private TextView deleteYesView;
	private TextView deleteNoView;
	int action;
	boolean unchanged = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK is taken as a finished login; the only
		// request started here uses code 1. The user id is reread from preferences because it was
		// empty when login was started.
		if (Activity.RESULT_OK == resultCode) {
			userId = PrefsHelper.getInstance("user").getString(this, "userId");
			action = 1;
			new CollectTask(this).execute(userId, articleId + "", action + "");
		}
	}

	@Override
	public void onBackPressed() {
		// Both the back button and the back key route through here, so the result is set in one
		// place.
		if (!unchanged) {
			setResult(Activity.RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.righttext:
			if (TextUtils.isEmpty(userId)) {
				startActivityForResult(new Intent(this, LoginTwoActivity.class), 1);
			} else {
				action = 1;
				new CollectTask(this).execute(userId, articleId, action + "");
			}
			break;
		case R.id.del_yes:
			deleteDialog.dismiss();
			action = 2;
			new CollectTask(this)
					.execute(userId, articleId + "", action + "");
			break;
		case R.id.del_no:
			deleteDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		pageUrl = getIntent().getStringExtra("url");
		advertiseName = getIntent().getStringExtra("advertiseName");
		articleId = getIntent().getStringExtra("id");
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		webView = (ProgressWebView) findViewById(R.id.webview);
		backButton = (ImageView) findViewById(R.id.btn_back);
		collectButton = (TextView) findViewById(R.id.righttext);
		collectButton.setText("收藏");
		collectButton.setVisibility(View.VISIBLE);
		collectButton.setOnClickListener(this);
		dialogView = View.inflate(this, R.layout.dialog_del_news, null);
		deleteDialog = new Dialog(this, R.style.mydialog);
		deleteDialog.setContentView(dialogView);
		deleteYesView = (TextView) dialogView.findViewById(R.id.del_yes);
		deleteNoView = (TextView) dialogView.findViewById(R.id.del_no);
		((TextView) dialogView.findViewById(R.id.del_tip)).setText("已收藏过,是否取消收藏?");
		((TextView) dialogView.findViewById(R.id.title)).setText("收藏文章");
		backButton.setOnClickListener(this);
		deleteYesView.setOnClickListener(this);
		deleteNoView.setOnClickListener(this);
		// JavaScript is enabled before loadUrl so the first page load already runs with it.
		webView.getSettings().setJavaScriptEnabled(true);
		titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText(advertiseName + "");
		webView.loadUrl(pageUrl);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new InformationWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first steps back through the page history; only when there is none does it
		// leave through onBackPressed. Other keys return false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			onBackPressed();
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
