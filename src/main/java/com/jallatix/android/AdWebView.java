package com.jallatix.android;

import android.content.Context;
import android.content.Intent;

/** The web view for an ad's landing page. */
public class AdWebView extends BaseWebView {

	public AdWebView(final Context context, final Intent intent) {
		super(context, intent);
	}
}
