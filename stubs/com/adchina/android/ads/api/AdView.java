// Stand-in for the AdChina ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.adchina.android.ads.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A red box saying "AdChina"; reports an ad once started, and a click on it. */
public class AdView extends TextView {
	private AdBannerListener listener;

	public AdView(Context context, String adSpaceId, boolean autoStart, boolean test) {
		super(context);
		setText("AdChina");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFFC62828);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
		setOnClickListener(v -> {
			if (listener != null) {
				listener.onClickBanner(this);
			}
		});
	}

	public void setAdRefreshTime(int seconds) {
	}

	public void setAdBannerListener(AdBannerListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}
}
