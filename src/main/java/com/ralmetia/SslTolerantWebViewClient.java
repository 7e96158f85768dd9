/*
 * Keeps navigation inside the WebView: any SSL error cancels the load, and every link is loaded
 * into the same view.
 */
package com.ralmetia;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslTolerantWebViewClient extends WebViewClient {
	final WebViewActivity activity;
	
	SslTolerantWebViewClient(WebViewActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书无效时拒绝加载
		handler.cancel();
	}

	// 打开网页时不调用系统浏览器， 而是在本WebView中显示
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView this URL was handled here, so it does not load it
		// again.
		return true;
	}
}
