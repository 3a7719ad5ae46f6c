package com.jallatix.android;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the ad's background jobs. Action 5 of the "ExtraData" bundle saves the image at its "lpg"
 * URL into the pictures folder of the app's external files, named after the URL's last path
 * segment; other actions do nothing.
 */
public class JallaTixApkService extends Service {

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		final Bundle data = intent.getBundleExtra("ExtraData");
		if (data.getInt("action") != 5) {
			this.stopSelf(startId);
			return START_NOT_STICKY;
		}
		final String url = data.getString("lpg");
		final File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				Uri.parse(url).getLastPathSegment());
		new Thread() {
			@Override
			public void run() {
				try {
					JallaTixApkService.save(url, file);
				} catch (IOException e) {
					Log.w("JallaTixApkService", "saving " + url + " failed", e);
				}
				JallaTixApkService.this.stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	private static void save(final String url, final File file) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file)) {
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			connection.disconnect();
		}
	}
}
