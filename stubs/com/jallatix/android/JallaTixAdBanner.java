// Stand-in for the JallaTix ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.jallatix.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A green box saying "JallaTix"; reports it is shown once it is on screen, and a click on it. */
public class JallaTixAdBanner extends TextView {
	private IJallaTixAdViewListener listener;

	public JallaTixAdBanner(Context context, String adId, String keyword, String extra) {
		super(context);
		setText("JallaTix");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF2E7D32);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
		setOnClickListener(v -> {
			if (listener != null) {
				listener.onJallaTixAdViewClick(this);
			}
		});
	}

	public void setAdRefreshInterval(int interval) {
	}

	public void setJallaTixAdViewListener(IJallaTixAdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onJallaTixAdViewShow(this);
		}
	}
}
