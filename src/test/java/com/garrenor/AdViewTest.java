/*
 * Shows AdViews inside the adbase layout of a bare activity and checks which ad views they build
 * from the answer of a local ad-management server on loopback port 80, or that no ad appears when
 * nothing answers. Each AdView works on a worker thread and posts to the main looper, so
 * showAdView joins those threads and idles the looper before anything is checked. The full-screen
 * ad's last show time is kept in the "adview" preferences, and a second AdView soon after shows no
 * new one.
 */
package com.garrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.game.truck.R;
import com.jallatix.android.JallaTixAdBanner;
import com.sun.net.httpserver.HttpServer;

import admanage.AdManageServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** adviewinfo.json sets JallaTix (3) for the banner and the full-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
	private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
	private final Activity activity = controller.get();
	private HttpServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		// Detaches the AdViews, which clears AdView's static full-screen ad.
		controller.pause().stop().destroy();
	}

	/** Shows an AdView in the adbase layout and waits until its worker thread is done and its posts have run. */
	private AdView showAdView() throws InterruptedException {
		ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.adbase, null);
		activity.setContentView(layout);
		// Threads declared inside AdView are found through their class's enclosing class, and each
		// is joined for at most 20 s.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == AdView.class) {
				thread.join(20000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return (AdView) layout.getChildAt(1);
	}

	private static void tap(View view) {
		// A down and an up at (1, 1) make a click; idling the looper runs what the click posts.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsBannerWithCloseButtonAndOneFullScreenAdIn4Hours() throws Exception {
		// Full and banner type 3 match adviewinfo.json, so both the banner and the dialog come
		// from type 3.
		server = AdManageServer.start(80, 3, 3);
		long before = System.currentTimeMillis();
		AdView adView = showAdView();

		assertEquals(2, adView.getChildCount());
		View banner = adView.getChildAt(0);
		assertTrue(banner instanceof JallaTixAdBanner);
		assertTrue(banner.isShown());
		ImageView close = (ImageView) adView.getChildAt(1);
		assertTrue(close.isShown());
		assertNotNull(close.getDrawable());
		Dialog fullScreen = ShadowDialog.getLatestDialog();
		assertTrue(fullScreen.isShowing());
		long shownAt = activity.getSharedPreferences("adview", 0).getLong("last_full_ad_show_time", 0);
		assertTrue(shownAt >= before && shownAt <= System.currentTimeMillis());

		// A tap on the ad makes the close button clickable even when it started unclickable.
		tap(banner);
		tap(close);
		assertEquals(View.GONE, adView.getVisibility());

		fullScreen.dismiss();
		AdView second = showAdView();
		assertEquals(2, second.getChildCount());
		// The dismissed dialog is still the latest and the only one shown, so the second AdView
		// showed no full-screen ad.
		assertEquals(fullScreen, ShadowDialog.getLatestDialog());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theServersAdTypesWinOverTheLocalConfig() throws Exception {
		// The server sends full type 0 and banner type 2 against the config's 3, so a type-2
		// banner and no dialog prove the server's answer is used.
		server = AdManageServer.start(80, 0, 2);
		AdView adView = showAdView();

		assertTrue(adView.getChildAt(0) instanceof com.adchina.android.ads.api.AdView);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aBodyCutOffWhileReadingIsAFailedRequest() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = socket.accept()) {
					// A single 0x20-byte (32) chunk is sent, then the socket closes with no final
					// zero-length chunk, so the body ends early.
					client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
							+ "20\r\n{\"full_type\":3,\"banner_type\":3}\n\r\n").getBytes(StandardCharsets.US_ASCII));
				} catch (IOException e) {
				}
			}).start();
			assertEquals(HttpRequest.REQUEST_FAILED,
					HttpRequest.getResultForHttpGet("http://localhost:" + socket.getLocalPort() + "/admanage.php", 1));
		}
	}

	@Test
	public void showsNoAdWhenTheServerIsDown() throws Exception {
		// No server is started, so the request fails, no views are added and no show time is
		// stored.
		AdView adView = showAdView();

		assertEquals(0, adView.getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, activity.getSharedPreferences("adview", 0).getLong("last_full_ad_show_time", 0));
	}
}
