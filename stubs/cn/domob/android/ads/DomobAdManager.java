// Stand-in for the Domob ad SDK class of this name: only what this app calls; shows a placeholder, no ads.
package cn.domob.android.ads;

public class DomobAdManager {
	public enum ErrorCode {
	}
}
