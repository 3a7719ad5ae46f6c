// Stand-in for the JallaTix ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.jallatix.android;

public interface IJallaTixAdViewListener {
	void onJallaTixAdViewShow(Object adView);

	void onJallaTixAdViewClick(Object adView);

	void onJallaTixAdViewClose(Object adView);
}
