package com.jallatix.android;

import android.content.Context;
import android.content.Intent;

/** The web view for a "baidu" ad's page. */
public class BaiduWebView extends BaseWebView {

	public BaiduWebView(final Context context, final Intent intent) {
		super(context, intent);
	}
}
