/*
 * Drives the pack-select activity under Robolectric with simulated taps, drags and engine frames,
 * and checks it against stored progress and the static Settings fields. A tap on the centred pack
 * replaces the scrolling pack list in the scene with that pack's level grid. The back button, or a
 * resume with skipLevelSelect set, puts the list back. Grid panels have one to three children by
 * level state, and only panels with more than one child register a touch area.
 */
package com.game.truck.screens;

import static com.game.truck.TouchDriver.drag;
import static com.game.truck.TouchDriver.frames;
import static com.game.truck.TouchDriver.scene;
import static com.game.truck.TouchDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.garrenor.AdView;
import com.game.truck.R;
import com.game.truck.Settings;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PackSelectScreenTest {

	private ActivityController<PackSelectScreen> controller;
	private PackSelectScreen screen;
	private Scene scene;

	@Before
	public void resetSettings() {
		// Settings holds these statically, so each test resets them: no game data loaded, pack 0
		// current, level select not skipped.
		Settings.gameData = null;
		Settings.currentLevelPack = 0;
		Settings.skipLevelSelect = false;
	}

	private void open() {
		controller = Robolectric.buildActivity(PackSelectScreen.class).setup();
		screen = controller.get();
		scene = scene(screen);
	}

	/** Taps the centred pack, lets the engine swap the list for the grid and returns the grid. */
	private Entity tapCentredPack() {
		tap(screen, 400, 200);
		frames(2);
		return scene.getChild(scene.getChildCount() - 1);
	}

	@Test
	public void packOneShowsCompletedUnlockedAndLockedPanelsFromStoredProgress() {
		// Levels 1 and 2 get best times, so pack 1 should show two completed levels, one unlocked
		// level and the rest locked.
		RuntimeEnvironment.getApplication().getSharedPreferences("GameData", Context.MODE_PRIVATE).edit()
				.putFloat("level1", 12.5f).putFloat("level2", 30f).commit();
		open();
		// The drag brings pack 1 to the centre, as the currentLevelPack check after the tap
		// confirms.
		drag(screen, 400, 100, 200);
		Entity grid = tapCentredPack();

		assertEquals(1, Settings.currentLevelPack);
		// Completed: art, number, best time; unlocked: art, number; locked: art only.
		String kinds = "";
		for (int i = 0; i < 12; i++) {
			Entity panel = grid.getChild(i);
			kinds += panel.getChildCount();
			assertEquals("panel " + (i + 1) + " takes touches", panel.getChildCount() > 1,
					scene.getTouchAreas().contains(panel.getChild(0)));
		}
		// One digit per panel: 3 for levels 1 and 2, 2 for level 3, and 1 for levels 4 to 12.
		assertEquals("332111111111", kinds);
		assertEquals("12.5", ((Text) grid.getChild(0).getChild(2)).getText());
		assertEquals("3", ((Text) grid.getChild(2).getChild(1)).getText());
	}

	@Test
	public void tutorialsShowTitleAndThreePanelsThenBackReturnsToTheListAndBackAgainFinishes() {
		open();
		// Scene child 1 is the pack list, kept so the test can see it detached and later
		// reattached.
		Entity list = scene.getChild(1);
		Entity grid = tapCentredPack();
		assertEquals(0, Settings.currentLevelPack);
		assertNull("the list leaves the scene", list.getParent());
		assertEquals("Tutorials", ((Text) grid.getChild(0)).getText());
		// The tutorial grid is the title text plus three panels, unlike the twelve panels of a
		// normal pack.
		assertEquals(4, grid.getChildCount());
		Entity firstPanel = grid.getChild(1);
		assertTrue(scene.getTouchAreas().contains(firstPanel.getChild(0)));

		tap(screen, 20, 440);
		frames(2);
		assertNull("the grid leaves the scene", grid.getParent());
		assertEquals(scene, list.getParent());
		assertFalse(scene.getTouchAreas().contains(firstPanel.getChild(0)));
		assertFalse(screen.isFinishing());

		// Once the list is showing, the hardware back key finishes the activity rather than
		// changing view.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void resumingWithSkipLevelSelectReturnsToTheListAtTheCurrentPack() {
		open();
		Entity list = scene.getChild(1).getChild(0);
		Entity grid = tapCentredPack();
		Settings.currentLevelPack = 2;
		Settings.skipLevelSelect = true;
		// A pause and resume with skipLevelSelect set makes the screen leave the grid for the
		// list, scrolled to currentLevelPack, and clear the flag.
		controller.pause().resume();
		frames(10);
		assertNull(grid.getParent());
		assertFalse(Settings.skipLevelSelect);
		// Local x 125 of pack 2 maps to scene x 400, the centre of the 800-wide screen, within
		// half a pixel.
		assertEquals("pack 2 is centred", 400, list.getChild(2).convertLocalToSceneCoordinates(125, 0)[0], 0.5f);
		assertEquals(12, tapCentredPack().getChildCount());
	}

	@Test
	public void truckButtonStartsTruckSelect() {
		open();
		tap(screen, 720, 430);
		assertEquals(TruckSelectScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withAdsTheContentHoldsTheAdViewAndTheRenderViewStillTakesTouches() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
				.putBoolean("showAds", true).commit();
		open();
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertEquals(R.id.flip_render, layout.getChildAt(0).getId());
		assertTrue(layout.getChildAt(0) instanceof RenderSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);

		// A tap in the centre still reaches the engine with the AdView present, so the screen
		// switches to the level grid.
		tapCentredPack();
		assertEquals(PackSelectScreen.screen.LEVEL, screen.getScreen());
	}
}
