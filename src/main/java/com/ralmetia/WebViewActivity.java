/*
 * Titles the screen with the "advertiseName" extra and loads the "url" extra in its WebView. Back
 * finishes the activity.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 广告网页：标题为 advertiseName，显示 url 指向的页面
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		webView = (WebView) findViewById(R.id.webview);
		backButton.setOnClickListener(this);
		titleText.setText(getIntent().getStringExtra("advertiseName"));
		webView.setWebViewClient(new SslTolerantWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		// Calls finish directly, so pages the user opened inside the WebView are not stepped back
		// through.
		finish();
	}
}
