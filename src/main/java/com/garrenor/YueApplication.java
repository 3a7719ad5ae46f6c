/*
 * Initialises the CrashHandler instance with this Application as the process starts.
 */
package com.garrenor;

import android.app.Application;

public class YueApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);

	}
}
