/*
 * Makes the web view load every followed link itself by returning true, and refuses pages that
 * raise SSL errors.
 */
package com.ralmetia;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InformationWebViewClient extends WebViewClient {
	
	final InformationWebActivity activity;
	
	InformationWebViewClient(InformationWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
		// Cancelling stops the load of the page whose certificate failed.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
