/*
 * Adds a horizontal ProgressBar as a child of the WebView and installs a ProgressChromeClient
 * built with this view.
 */
package com.jq.ralmetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top, driven by ProgressChromeClient.
 */
public class ProgressWebView extends WebView {

	ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView's LayoutParams take width, height, x and y: full width, 6 px tall, at the
		// top-left corner.
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient(this));
	}
}
