// Stand-in for the licence library class of this name: the licence server is not reachable, so every check is refused.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	/** Why a check could not be made; the stand-in never reports one. */
	public enum ApplicationErrorCode {
	}

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);
}
