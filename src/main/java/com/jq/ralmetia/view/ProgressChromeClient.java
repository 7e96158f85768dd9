package com.jq.ralmetia.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows page load progress on the owning ProgressWebView's bar.
 */
public class ProgressChromeClient extends WebChromeClient {

	final ProgressWebView webView;

	public ProgressChromeClient(ProgressWebView ww) {
		webView = ww;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 100 means loaded, so the bar is hidden. Any lower value shows it again with that
		// progress.
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			if (webView.progressBar.getVisibility() == View.GONE)
				webView.progressBar.setVisibility(View.VISIBLE);
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

}
