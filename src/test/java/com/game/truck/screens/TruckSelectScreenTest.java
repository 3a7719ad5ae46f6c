/*
 * Opens the truck-select activity with truck "05" stored and drives its horizontal ScrollView of
 * trucks. The stored truck starts centred at scene x 400, and a drag settles on a truck. A tap on
 * the centred truck stores its number and finishes, while the back button finishes without
 * storing.
 */
package com.game.truck.screens;

import static com.game.truck.TouchDriver.drag;
import static com.game.truck.TouchDriver.scene;
import static com.game.truck.TouchDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.aceviral.scrollView.ScrollView;
import com.aceviral.textureManager.TextureManager;
import com.game.truck.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TruckSelectScreenTest {

	private SharedPreferences settings;
	private TruckSelectScreen screen;
	private ScrollView list;

	@Before
	public void storeTruckFiveAndOpen() {
		settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
		settings.edit().putString("truck", "05").commit();
		screen = Robolectric.buildActivity(TruckSelectScreen.class).setup().get();
		// Scene child 3 wraps the ScrollView, whose child at index n is truck n.
		list = (ScrollView) scene(screen).getChild(3).getChild(0);
	}

	/** The x, in scene coordinates, of a truck's centre. */
	private float truckX(int index) {
		return list.getChild(index).convertLocalToSceneCoordinates(0, 0)[0];
	}

	private float listY() {
		// Drags and taps use the list's own y so they land on it.
		return list.convertLocalToSceneCoordinates(0, 0)[1];
	}

	@Test
	public void storedTruckIsCentredAndTappingTheNextOneAfterADragStoresIt() {
		assertEquals(400, truckX(5), 0.5f);

		// A 250 px drag to the left brings truck 6 to the centre.
		drag(screen, 400, 150, listY());
		assertEquals("a drag past half an item settles on the next", 400, truckX(6), 0.5f);
		assertFalse("a drag is no tap", screen.isFinishing());

		tap(screen, 400, listY());
		assertEquals("06", settings.getString("truck", null));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aShortDragSettlesBackWithoutChoosing() {
		// A 100 px drag is not past half an item, so the list returns to truck 5.
		drag(screen, 400, 300, listY());
		assertEquals(400, truckX(5), 0.5f);
		assertEquals("05", settings.getString("truck", null));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backButtonClosesWithoutChoosing() {
		tap(screen, 20, 470);
		assertTrue(screen.isFinishing());
		assertEquals("05", settings.getString("truck", null));
	}

	@Test
	public void atlasRegionsComeFromTheXmlAndAnUnknownNameIsNull() {
		// The atlas is loaded straight from the PNG and R.xml.trucks, apart from any screen.
		TextureManager trucks = new TextureManager("gfx/trucks.png", R.xml.trucks, RuntimeEnvironment.getApplication(),
				1024, 1024);
		assertEquals(240, trucks.getTextureRegion("truckBody15").getWidth());
		assertNull(trucks.getTextureRegion("truckBody14"));
	}
}
