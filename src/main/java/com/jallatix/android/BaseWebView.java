package com.jallatix.android;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on that loads the intent's "lpg" page and keeps the links it follows
 * inside itself.
 */
public class BaseWebView extends WebView {

	public BaseWebView(final Context context, final Intent intent) {
		super(context);
		this.getSettings().setJavaScriptEnabled(true);
		this.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				view.loadUrl(url);
				return true;
			}
		});
		this.loadUrl(intent.getStringExtra("lpg"));
	}
}
