/*
 * Starts the title activity under Robolectric and checks its first-launch work. With a network, it
 * runs a licence check whose refusal turns ads on, records allowed as false and shows an alert.
 * With no network, it turns ads off and shows nothing. It then waits out the preloader by wall
 * clock and checks that the menu's two touch areas start the pack and settings screens.
 */
package com.game.truck.screens;

import static com.game.truck.TouchDriver.frames;
import static com.game.truck.TouchDriver.scene;
import static com.game.truck.TouchDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.game.truck.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

	private SharedPreferences settings;

	@Before
	public void firstLaunch() {
		// Cleared so each test starts with the preloader not yet shown.
		Settings.shownPreloader = false;
		settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	@Test
	public void onlineTheRefusedLicenseTurnsAdsOnAndSaysSo() {
		Robolectric.buildActivity(TitleScreen.class).setup();
		frames(1);
		assertTrue(settings.getBoolean("showAds", false));
		assertFalse(settings.getBoolean("allowed", true));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void offlineNoCheckRunsAndAdsStayOff() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the test makes the device offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// showAds is stored true first, so reading false afterwards shows the screen cleared it.
		settings.edit().putBoolean("showAds", true).commit();
		Robolectric.buildActivity(TitleScreen.class).setup();
		frames(1);
		assertFalse(settings.getBoolean("showAds", true));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void afterThePreloaderTheMenuOpensThePacksAndTheSettings() throws InterruptedException {
		TitleScreen title = Robolectric.buildActivity(TitleScreen.class).setup().get();
		assertEquals("preloader splash, its right fill and the loading text", 3, scene(title).getChildCount());

		// The preloader waits 4 s by the wall clock.
		long end = System.currentTimeMillis() + 4300;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Sleeping moves the wall clock the preloader waits on, and the frames let the engine
			// act on it.
			frames(3);
		}
		assertEquals("background, play, logo and settings", 4, scene(title).getChildCount());
		assertEquals(2, scene(title).getTouchAreas().size());

		tap(title, 700, 440);
		assertEquals(PackSelectScreen.class.getName(),
				shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		tap(title, 100, 440);
		assertEquals(SettingsScreen.class.getName(),
				shadowOf(title).getNextStartedActivity().getComponent().getClassName());

		title.setDontAskAgain(true);
		assertTrue(settings.getBoolean("dontask", false));
	}
}
