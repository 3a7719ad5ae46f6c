package com.aceviral.scrollView;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A horizontal list. Items stand one width apart, and the list's x of 0 centres the first one. A
 * drag scrolls the list; once released, update() settles it on the nearest item. A touch that
 * hardly moves is a tap on the item under it.
 */
public class ScrollView extends Entity implements ITouchArea {

	/** How far, in pixels, a touch may move and still be a tap. */
	private static final float TAP_DISTANCE = 20;
	/** The part of the way to the nearest item that the list moves each frame. */
	private static final float SETTLE_SPEED = 0.3f;

	private final int width;
	private final int height;
	private final ArrayList<ScrollViewItem> items = new ArrayList<ScrollViewItem>();
	private int nearest;
	private int override;
	private boolean dragging;
	private boolean tap;
	private float downX, downY, downListX;

	/**
	 * @param width
	 *            the distance between two items
	 * @param height
	 *            the height of the band, centred on the list, that takes touches
	 */
	public ScrollView(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void addPackSelectItem(ScrollViewItem item) {
		item.setPosition(items.size() * width, 0);
		items.add(item);
		attachChild(item);
	}

	/** Centres the item at once. */
	public void setNearest(int index) {
		nearest = Math.max(0, Math.min(items.size() - 1, index));
		setPosition(-nearest * width, getY());
	}

	/** For that many frames update() holds the list on the nearest item instead of easing. */
	public void setOverride(int frames) {
		override = frames;
	}

	/** Makes the item closest to the centre the nearest one. */
	public void updateNearest() {
		nearest = Math.max(0, Math.min(items.size() - 1, Math.round(-getX() / width)));
	}

	public void update() {
		if (dragging) {
			return;
		}
		float target = -nearest * width;
		float x = getX() + (target - getX()) * SETTLE_SPEED;
		if (override > 0) {
			override--;
			x = target;
		}
		setPosition(Math.abs(target - x) < 1 ? target : x, getY());
	}

	@Override
	public boolean contains(float pX, float pY) {
		return Math.abs(convertSceneToLocalCoordinates(pX, pY)[1]) <= height / 2f;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		float sceneX = pSceneTouchEvent.getX();
		float sceneY = pSceneTouchEvent.getY();
		ScrollViewItem item = null;
		for (ScrollViewItem candidate : items) {
			if (candidate.contains(sceneX, sceneY)) {
				item = candidate;
				break;
			}
		}
		float[] itemLocal = item == null ? null : item.convertSceneToLocalCoordinates(sceneX, sceneY);

		if (pSceneTouchEvent.isActionDown()) {
			dragging = true;
			tap = true;
			downX = sceneX;
			downY = sceneY;
			downListX = getX();
			if (item != null) {
				item.onPress(pSceneTouchEvent, itemLocal[0], itemLocal[1]);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (Math.hypot(sceneX - downX, sceneY - downY) > TAP_DISTANCE) {
				tap = false;
			}
			setPosition(downListX + sceneX - downX, getY());
			if (item != null) {
				item.onMove(pSceneTouchEvent, itemLocal[0], itemLocal[1]);
			}
		} else {
			dragging = false;
			updateNearest();
			if (item != null) {
				item.onRelease(pSceneTouchEvent, itemLocal[0], itemLocal[1]);
				if (tap && pSceneTouchEvent.isActionUp()) {
					item.onClick(pSceneTouchEvent, itemLocal[0], itemLocal[1]);
				}
			}
		}
		return true;
	}
}
