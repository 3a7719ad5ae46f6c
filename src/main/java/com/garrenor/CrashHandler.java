/*
 * Keeps one process-wide handler. After init, it writes each uncaught exception to a new file
 * under crash in the app's external files folder, then passes the exception to the handler that
 * was installed before. init must run before any crash, because uncaughtException reads the
 * context it stores.
 */
package com.garrenor;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 崩溃处理：把未捕获的异常写入外部文件目录下的 crash 文件夹，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler hand on to itself.
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Any failure while writing is swallowed, so the earlier handler still receives the
		// exception.
		try {
			File base = mContext.getExternalFilesDir(null);
			// getExternalFilesDir returns null when external storage is unavailable, and then
			// nothing is written.
			if (base != null) {
				String dir = AdView.creatSDDir(base + "/crash").getPath();
				long now = System.currentTimeMillis();
				// The millisecond timestamp in the name gives each crash its own file.
				File file = AdView.creatSDFile(dir + "/crash-" + now + ".txt");
				try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
					writer.println(new Date(now) + " in thread " + thread.getName());
					ex.printStackTrace(writer);
				}
			}
		} catch (Throwable e) {
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
