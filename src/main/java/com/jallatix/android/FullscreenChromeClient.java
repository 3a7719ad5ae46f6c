/*
 * Puts a page's fullscreen view, inside a black holder, over the activity's whole decor view, and
 * takes it down again on hide, telling the WebView through the saved callback. The holder field
 * doubles as the showing flag: it is non-null only between a show and a hide. Page progress goes
 * to the activity's window progress bar.
 */
package com.jallatix.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows a page's custom (fullscreen) view over the activity's window and the page's loading
 * progress in the activity's progress bar.
 */
public class FullscreenChromeClient extends WebChromeClient {

	private final Activity activity;
	private FrameLayout customViewHolder;
	private CustomViewCallback customViewCallback;

	public FullscreenChromeClient(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(final View view, final CustomViewCallback callback) {
		this.customViewHolder = new FrameLayout(this.activity);
		this.customViewHolder.setBackgroundColor(Color.BLACK);
		this.customViewHolder.addView(view, JallaTixActivity.COVER_SCREEN_PARAMS);
		this.decor().addView(this.customViewHolder, JallaTixActivity.COVER_SCREEN_PARAMS);
		this.customViewCallback = callback;
	}

	public boolean isCustomViewShowing() {
		return this.customViewHolder != null;
	}

	@Override
	public void onHideCustomView() {
		// A hide with nothing showing returns early, so the saved callback is never called twice.
		if (this.customViewHolder == null) {
			return;
		}
		// The holder is removed and both fields are cleared, so isCustomViewShowing reports false
		// afterwards.
		this.decor().removeView(this.customViewHolder);
		this.customViewHolder = null;
		this.customViewCallback.onCustomViewHidden();
		this.customViewCallback = null;
	}

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		// The window's progress bar runs from 0 to 10000.
		this.activity.setProgress(progress * 100);
	}

	private ViewGroup decor() {
		return (ViewGroup) this.activity.getWindow().getDecorView();
	}
}
