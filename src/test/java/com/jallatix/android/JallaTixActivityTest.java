/*
 * Starts JallaTixActivity with an intent naming the ad type, its landing path or URL and the ids
 * used in tracking, then checks both types. A "vad" plays the file in a VideoView with a countdown
 * and pauses behind a confirm dialog on back. On completion it logs a tracking action and an event
 * under JallaTixTrackModule. An "ad" loads the URL in a WebView; a long-pressed image, once chosen
 * from the context menu, is downloaded by JallaTixApkService into the external pictures directory.
 */
package com.jallatix.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class JallaTixActivityTest {

	private static JallaTixActivity start(final String type, final String lpg) {
		// The same pid, adid, adgroupid and token come back as pid, AdID, AdGroupID, Token and
		// PublisherID in the logged tracking lines.
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), JallaTixActivity.class)
				.putExtra("type", type).putExtra("lpg", lpg).putExtra("pid", "p1")
				.putExtra("adid", "a2").putExtra("adgroupid", "g3").putExtra("token", "t4");
		return Robolectric.buildActivity(JallaTixActivity.class, intent).setup().get();
	}

	@Test
	public void videoCountsDownAsksBeforeCancellingAndReportsCompletion() throws Exception {
		final JallaTixActivity activity = start("vad", "/sdcard/ad.mp4");
		final ShadowVideoView video = shadowOf(activity.videoView);
		assertEquals("/sdcard/ad.mp4", video.getVideoPath());
		assertTrue(activity.videoView.isPlaying());
		// Duration 30000 ms and position 12500 ms leave 17500 ms, which the countdown shows as
		// whole seconds: 17.
		video.setDuration(30000);
		activity.videoView.seekTo(12500);
		final TextView countdown = (TextView) ((ViewGroup) activity.videoView.getParent()).getChildAt(1);
		// The countdown updates on the main looper, so the test idles it every 100 ms, for up to 5
		// s, until the expected text appears.
		for (int i = 0; i < 50 && !countdown.getText().toString().equals("17 秒"); i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals("17 秒", countdown.getText().toString());

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.videoView.isPlaying());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button declines cancelling: the dialog closes and playback resumes at the
		// same 12500 ms.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.videoView.isPlaying());
		assertEquals(12500, activity.videoView.getCurrentPosition());
		// The menu's back and forward have no web page to act on during a video.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(0)));
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(1)));

		video.getOnCompletionListener().onCompletion(null);
		final String log = ShadowLog.getLogsForTag("JallaTixTrackModule").get(0).msg;
		assertTrue(log, log.startsWith("action 2009 "));
		// ct and wt are the position and duration in whole seconds: 12500 ms gives 12, and 30000
		// ms gives 30.
		for (String param : new String[] {"AdID=a2", "AdGroupID=g3", "Token=t4", "pid=p1", "ct=12", "wt=30"}) {
			assertTrue(log, log.contains(" " + param));
		}
		final String event = ShadowLog.getLogsForTag("JallaTixTrackModule").get(1).msg;
		for (String param : new String[] {"EventType=2", "AdID=a2", "AdGroupID=g3", "Token=t4", "PublisherID=p1"}) {
			assertTrue(event, event.contains(" " + param));
		}
	}

	@Test
	public void adShowsPageAndSavesLongPressedImage() throws Exception {
		final byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pic.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		try {
			final JallaTixActivity activity = start("ad", "http://ads.example/landing.html");
			final WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("http://ads.example/landing.html", shadowOf(web).getLastLoadedUrl());

			final String url = "http://localhost:" + server.getAddress().getPort() + "/pic.png";
			// The hit test result makes the long press look like one on an image at the local
			// server's URL.
			shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
			activity.openContextMenu(web);
			// The first context menu item starts JallaTixApkService; Robolectric only records
			// started services, so the test builds and runs it from that intent.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(JallaTixApkService.class.getName(), intent.getComponent().getClassName());

			final JallaTixApkService service = Robolectric.buildService(JallaTixApkService.class, intent)
					.create().startCommand(0, 1).get();
			final ShadowService shadow = shadowOf(service);
			// The test polls every 50 ms, for up to 5 s, until the service stops itself, then
			// expects the file in place.
			for (int i = 0; i < 100 && !shadow.isStoppedBySelf(); i++) {
				Thread.sleep(50);
			}
			assertTrue(shadow.isStoppedBySelf());
			final File dir = service.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			// The file is named after the URL's last path segment and must hold exactly the served
			// bytes.
			assertArrayEquals(png, Files.readAllBytes(new File(dir, "pic.png").toPath()));
		} finally {
			server.stop(0);
		}
	}
}
