// Stand-in for the AdChina ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.adchina.android.ads.api;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Receives its ad as soon as it is started; shows a dialog saying "AdChina". */
public class AdFullScreen {
	private final Context context;
	private AdFsListener listener;
	private AlertDialog dialog;

	public AdFullScreen(Context context, String adSpaceId) {
		this.context = context;
	}

	public void setAdFsListener(AdFsListener listener) {
		this.listener = listener;
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveFullScreenAd());
	}

	public void showFs() {
		dialog = new AlertDialog.Builder(context).setMessage("AdChina").setPositiveButton("OK", null).show();
	}

	public void stop() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
