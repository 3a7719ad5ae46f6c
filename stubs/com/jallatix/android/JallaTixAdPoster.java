// Stand-in for the JallaTix ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.jallatix.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Is ready as soon as it is requested; shows a dialog saying "JallaTix". */
public class JallaTixAdPoster {
	private final Context context;
	private IJallaTixAdViewListener listener;
	private AlertDialog dialog;

	public JallaTixAdPoster(Context context, int size, String adId, String keyword, String extra) {
		this.context = context;
	}

	public void setJallaTixAdViewListener(IJallaTixAdViewListener listener) {
		this.listener = listener;
	}

	public void startRequestAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onJallaTixAdViewShow(this));
	}

	public void show() {
		dialog = new AlertDialog.Builder(context).setMessage("JallaTix").setPositiveButton("OK", null).show();
	}

	public void destoryAdView() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
