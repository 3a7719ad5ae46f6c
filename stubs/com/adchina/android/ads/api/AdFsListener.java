// Stand-in for the AdChina ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.adchina.android.ads.api;

public interface AdFsListener {
	void onReceiveFullScreenAd();

	void onFailedToReceiveFullScreenAd();

	void onDisplayFullScreenAd();

	void onClickFullScreenAd();

	void onStartFullScreenLandPage();

	void onEndFullScreenLandpage();

	void onFinishFullScreenAd();
}
