/*
 * Checks TruckRecorder under Robolectric. The first test expects resetValues to make a new run
 * write over the earlier slots while the recorder keeps its own copies of the vectors. The second
 * expects saveToFile, given two points and the arguments 1 and 1, to write a single record with
 * the first point's values. The third expects roundOneDecimals to turn 3.14 into 3.1 under both
 * the default locale and a German one.
 */
package com.game.truck.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TruckRecorderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aNewRunOverwritesTheOldSlotsAndKeepsCopies() {
		TruckRecorder recorder = new TruckRecorder();
		Vector2 frame = new Vector2(1, 2);
		Vector2 wheel = new Vector2(3, 4);
		for (int i = 0; i < 3; i++) {
			// Three points are added first, so after the reset the next two adds reuse existing
			// slots, yet the size must still read 2.
			recorder.addValue(frame, wheel, wheel, i, 0, 0);
		}
		recorder.resetValues();
		recorder.addValue(frame, wheel, wheel, 7, 8, 9);
		frame.set(50, 60);
		// The caller's vector was changed after the first add, so the second pose holds (50, 60)
		// while the first keeps (1, 2).
		recorder.addValue(frame, wheel, wheel, 10, 0, 0);

		ArrayList<TruckPosition> positions = recorder.getPositions();
		assertEquals(2, positions.size());
		assertEquals(7, positions.get(0).getFrameAng(), 0);
		assertEquals(new Vector2(1, 2), positions.get(0).getFrame());
		assertEquals(new Vector2(50, 60), positions.get(1).getFrame());

		// Changing a vector returned by getPositions, and the caller's vector, must not reach the
		// recorder, so a fresh getPositions still gives (1, 2).
		positions.get(0).getFrame().set(-1, -1);
		frame.set(-1, -1);
		assertEquals(new Vector2(1, 2), recorder.getPositions().get(0).getFrame());
	}

	@Test
	public void savesOneRecordForEachOfTheFirstPoints() throws Exception {
		TruckRecorder recorder = new TruckRecorder();
		recorder.addValue(new Vector2(1.5f, 2), new Vector2(3, 4), new Vector2(5, 6), 0.5f, 1, 2);
		recorder.addValue(new Vector2(7, 8), new Vector2(9, 10), new Vector2(11, 12), 0, 0, 0);
		File file = folder.newFile("run.xml");

		recorder.saveToFile(1, new FileOutputStream(file), 1, recorder.getPositions());

		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<recording>"));
		assertEquals(1, xml.split("<record ").length - 1);
		// Expected layout: x, y and r hold the frame and its angle; a and b hold the two wheel
		// angles; c, d and e, f hold the second and third vectors given to addValue.
		assertTrue(xml, xml.contains("x=\"1.5\" y=\"2.0\" r=\"0.5\" a=\"1.0\" b=\"2.0\" c=\"3.0\" d=\"4.0\" e=\"5.0\" f=\"6.0\""));
	}

	@Test
	public void roundsToOneDecimal() {
		assertEquals(3.1, new TruckRecorder().roundOneDecimals(3.14), 0);
		Locale locale = Locale.getDefault();
		// A German default locale would print a comma as the decimal mark under locale-aware
		// formatting, yet the result must still be 3.1.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(3.1, new TruckRecorder().roundOneDecimals(3.14), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
