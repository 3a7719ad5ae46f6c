// Stand-in for the AdChina ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package com.adchina.android.ads;

/** SDK-wide settings; the stand-in has nothing to set. */
public class AdManager {
	public static void setEnableLbs(boolean enable) {
	}

	public static void setAnimation(boolean enable) {
	}

	public static void setCanHardWare(boolean enable) {
	}

	public static void setLogMode(boolean enable) {
	}
}
