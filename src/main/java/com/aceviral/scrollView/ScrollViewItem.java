package com.aceviral.scrollView;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * One entry of a ScrollView. The list places it by its origin; touches reach it in its own
 * coordinates.
 */
public abstract class ScrollViewItem extends Entity {

	/**
	 * @return whether the point, in scene coordinates, is on this item
	 */
	public abstract boolean contains(float pX, float pY);

	public abstract void setState(boolean complete);

	public abstract float getWidth();

	protected abstract void onPress(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onRelease(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onClick(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
