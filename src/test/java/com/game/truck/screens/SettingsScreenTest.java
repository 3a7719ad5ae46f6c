/*
 * Opens the settings activity under Robolectric and reads its SettingsWindow from scene child 1.
 * It checks that stored preferences position the three sliders and the accelerometer switch, and
 * that defaults apply when nothing is stored. It also checks that drags and a tap change the
 * values, which reach the "Settings" preferences once the activity stops.
 */
package com.game.truck.screens;

import static com.game.truck.TouchDriver.drag;
import static com.game.truck.TouchDriver.scene;
import static com.game.truck.TouchDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.truck.settings.SettingsWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** On the 800 x 480 screen the sliders' bars run from x 340 to 640; the switch is at (340, 320). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private SharedPreferences settings;
	private ActivityController<SettingsScreen> controller;
	private SettingsWindow window;

	@Before
	public void prefs() {
		settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	private void open() {
		controller = Robolectric.buildActivity(SettingsScreen.class).setup();
		window = (SettingsWindow) scene(controller.get()).getChild(1);
	}

	/** The scene x of a slider's knob centre; sliders are the window's children 2, 4 and 6. */
	private float knobX(int child) {
		// Knob x in scene coordinates, taken at local x 15; a value v puts it at 340 + v × 300, so
		// 0.2 gives 400.
		return window.getChild(child).getChild(0).convertLocalToSceneCoordinates(15, 0)[0];
	}

	@Test
	public void storedValuesShowInTheWindow() {
		settings.edit().putFloat("sensitivity", 0.2f).putFloat("sfx", 0.3f).putFloat("bgm", 0.7f)
				.putBoolean("accell", true).commit();
		open();
		assertEquals(340 + 0.2f * 300, knobX(2), 0.5f);
		assertEquals(340 + 0.3f * 300, knobX(4), 0.5f);
		assertEquals(340 + 0.7f * 300, knobX(6), 0.5f);
		// Child 9 shows the switch's on state: visible with accell stored true, hidden by default.
		assertTrue("switch shows on", window.getChild(9).isVisible());
		assertTrue(window.getUsingAccell());
	}

	@Test
	public void withNothingStoredTheWindowStartsFromDefaults() {
		open();
		assertEquals(0.5f, window.getSensitivity(), 0.001f);
		assertEquals(1f, window.getSFX(), 0.001f);
		assertEquals(1f, window.getBGM(), 0.001f);
		assertFalse(window.getChild(9).isVisible());
	}

	@Test
	public void dragsAndTheSwitchChangeTheValuesAndStopStoresThem() {
		open();
		// The drag ending at x 565 leaves the sfx knob there, (565 − 340) / 300 = 0.75; the one
		// ending at x 200, left of the bar, clamps sensitivity to 0.
		drag(controller.get(), 400, 565, 175);
		drag(controller.get(), 500, 200, 95);
		tap(controller.get(), 400, 345);
		assertEquals(340 + 0.75f * 300, knobX(4), 0.5f);
		assertTrue(window.getChild(9).isVisible());

		// Preferences are read only after pause and stop, which is when the test expects the
		// values written.
		controller.pause().stop();
		assertEquals(0.75f, settings.getFloat("sfx", -1), 0.01f);
		assertEquals("a drag past the bar's end stops at 0", 0f, settings.getFloat("sensitivity", -1), 0.001f);
		assertEquals(1f, settings.getFloat("bgm", -1), 0.001f);
		assertTrue(settings.getBoolean("accell", false));
	}
}
