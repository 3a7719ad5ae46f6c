// Stand-in for the AdChina ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.adchina.android.ads.api;

public interface AdBannerListener {
	void onReceiveAd(AdView adView);

	void onFailedToReceiveAd(AdView adView);

	void onClickBanner(AdView adView);
}
