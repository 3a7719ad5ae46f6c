package com.aceviral.ui;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite that is a touch area: a DOWN darkens it to show it pressed, and an UP on it calls
 * onClick.
 */
public abstract class PressButton extends Sprite {

	private static final float PRESSED_SHADE = 0.6f;

	public PressButton(float x, float y, TextureRegion region) {
		super(x, y, region);
	}

	public abstract void onClick();

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setColor(PRESSED_SHADE, PRESSED_SHADE, PRESSED_SHADE);
		} else if (!pSceneTouchEvent.isActionMove()) {
			setColor(1, 1, 1);
			// With touch binding the UP may arrive away from the button; only one on it clicks.
			if (pSceneTouchEvent.isActionUp() && pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth()
					&& pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight()) {
				onClick();
			}
		}
		return true;
	}
}
