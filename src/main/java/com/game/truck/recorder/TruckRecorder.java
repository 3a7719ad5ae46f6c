/*
 * Records the truck's pose for each frame (frame position, both wheel positions and all three
 * angles) into a list and writes a list of such poses to an XML file. addValue fills slots in
 * order from a cursor. resetValues rewinds the cursor, so the frames recorded next overwrite the
 * earlier objects instead of allocating new ones. getPositions copies out only the slots below the
 * cursor.
 */
package com.game.truck.recorder;

import android.util.Xml;

import com.badlogic.gdx.math.Vector2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

public class TruckRecorder {
	/**
	 * Cursor holding the number of valid frames in positions; slots at or past it hold stale poses
	 * from an earlier run.
	 */
	private int currentPos = 0;
	private ArrayList<TruckPosition> positions;

	public TruckRecorder() {
		positions = new ArrayList<TruckPosition>(0);
	}

	public void resetValues() {
		currentPos = 0;
	}

	/**
	 * Appends when the cursor is at the end of the list, else overwrites that slot in place.
	 * Example: record 5 frames, reset, record 3; the list still has 5 entries, the cursor is 3 and
	 * getPositions returns 3 clones.
	 */
	public void addValue(Vector2 frame, Vector2 fWheel, Vector2 bWheel,
			float frameAng, float fWheelAng, float bWheelAng) {
		if (currentPos >= positions.size()) {
			TruckPosition pos = new TruckPosition(frame, fWheel, bWheel, frameAng,
					fWheelAng, bWheelAng);
			positions.add(pos);
			currentPos++;
		} else {
			positions.get(currentPos).setValues(frame, fWheel, bWheel, frameAng,
					fWheelAng, bWheelAng);
			currentPos++;
		}
	}

	/**
	 * Writes the given points, not this recorder's list, and prints every failure before passing
	 * it on to the caller.
	 */
	public void saveToFile(int levelID, FileOutputStream fileos, int cPos,
			ArrayList<TruckPosition> points) throws IllegalArgumentException,
			IllegalStateException, IOException {
		try {
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(fileos, "UTF-8");
			serializer.startDocument(null, true);
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output", true);
			serializer.startTag(null, "recording");

			// Stops at whichever is smaller, points.size() or cPos, so a cPos larger than the list
			// writes every point and no more.
			for (int i = 0; i < points.size() && i < cPos; i++) {
				TruckPosition pos = points.get(i);
				serializer.startTag(null, "record");
				String xPos = "" + pos.getFrame().x;
				String yPos = "" + pos.getFrame().y;
				String frameAng = "" + pos.getFrameAng();
				String bAng = "" + pos.getbWheelAng();
				String fAng = "" + pos.getfWheelAng();
				String bwx = "" + pos.getbWheel().x;
				String bwy = "" + pos.getbWheel().y;
				String fwx = "" + pos.getfWheel().x;
				String fwy = "" + pos.getfWheel().y;
				// Attribute names are short: a and b are the front and back wheel angles, c and d
				// the front wheel x and y, e and f the back wheel x and y.
				serializer.attribute(null, "x", xPos);
				serializer.attribute(null, "y", yPos);
				serializer.attribute(null, "r", frameAng);
				serializer.attribute(null, "a", fAng);
				serializer.attribute(null, "b", bAng);
				serializer.attribute(null, "c", fwx);
				serializer.attribute(null, "d", fwy);
				serializer.attribute(null, "e", bwx);
				serializer.attribute(null, "f", bwy);
				serializer.endTag(null, "record");
			}
			serializer.endTag(null, "recording");
			serializer.endDocument();
			serializer.flush();
			// Closes the caller's stream after a successful write, so the caller cannot reuse it.
			fileos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Rounds by formatting to text and parsing it back, e.g. 3.14159 formats as "3.1" and parses
	 * to 3.1, while 2.0 formats as "2".
	 */
	public double roundOneDecimals(double value) {
		// Formats with a '.' separator in every locale, so that Double.valueOf can read it back.
		DecimalFormat oneDecimalForm = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(oneDecimalForm.format(value));
	}

	public ArrayList<TruckPosition> getPositions() {
		ArrayList<TruckPosition> ret = new ArrayList<TruckPosition>(0);
		for (int i = 0; i < positions.size() && i < currentPos; i++) {
			ret.add(positions.get(i).clone());
		}
		return ret;
	}

	public int getCurrentFrame() {
		return currentPos;
	}
}
