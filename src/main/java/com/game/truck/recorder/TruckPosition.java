package com.game.truck.recorder;

import com.badlogic.gdx.math.Vector2;

/**
 * One recorded pose of the truck. It keeps copies of the vectors it is given, since the recorder
 * reuses its positions and its callers reuse their vectors.
 */
public class TruckPosition {
	private final Vector2 frame = new Vector2();
	private final Vector2 fWheel = new Vector2();
	private final Vector2 bWheel = new Vector2();
	private float frameAng, fWheelAng, bWheelAng;

	public TruckPosition(Vector2 frame, Vector2 fWheel, Vector2 bWheel, float frameAng, float fWheelAng,
			float bWheelAng) {
		setValues(frame, fWheel, bWheel, frameAng, fWheelAng, bWheelAng);
	}

	public void setValues(Vector2 frame, Vector2 fWheel, Vector2 bWheel, float frameAng, float fWheelAng,
			float bWheelAng) {
		this.frame.set(frame);
		this.fWheel.set(fWheel);
		this.bWheel.set(bWheel);
		this.frameAng = frameAng;
		this.fWheelAng = fWheelAng;
		this.bWheelAng = bWheelAng;
	}

	public Vector2 getFrame() {
		return frame;
	}

	public Vector2 getfWheel() {
		return fWheel;
	}

	public Vector2 getbWheel() {
		return bWheel;
	}

	public float getFrameAng() {
		return frameAng;
	}

	public float getfWheelAng() {
		return fWheelAng;
	}

	public float getbWheelAng() {
		return bWheelAng;
	}

	/** A copy that shares no vector with this position. */
	@Override
	public TruckPosition clone() {
		return new TruckPosition(frame, fWheel, bWheel, frameAng, fWheelAng, bWheelAng);
	}
}
