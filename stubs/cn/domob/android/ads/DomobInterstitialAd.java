// Stand-in for the Domob ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package cn.domob.android.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Is ready as soon as it is loaded; shows a dialog saying "Domob" and reports when it closes. */
public class DomobInterstitialAd {
	private DomobInterstitialAdListener listener;
	private boolean ready;

	public DomobInterstitialAd(Context context, String publisherId, String placementId, String size) {
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		ready = true;
		new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdReady());
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	public void showInterstitialAd(Context context) {
		new AlertDialog.Builder(context).setMessage("Domob").setPositiveButton("OK", null)
				.setOnDismissListener(d -> listener.onInterstitialAdDismiss()).show();
	}
}
