package com.game.truck.settings;

import android.content.SharedPreferences;

import com.aceviral.textureManager.TextureManager;
import com.aceviral.ui.PressButton;
import com.game.truck.screens.SettingsScreen;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The settings window, centred on its position: a slider from 0 to 1 for the steering
 * sensitivity, the sound effects and the music, and an accelerometer switch. Each control is a
 * touch area of the scene. It starts from the values stored under "sensitivity", "sfx", "bgm" and
 * "accell".
 */
public class SettingsWindow extends Entity {

	private static final float ROW_HEIGHT = 80;

	private final Slider sensitivity, sfx, bgm;
	private final Sprite accellOn;
	private boolean usingAccell;

	public SettingsWindow(TextureManager textures, SettingsScreen screen, Scene scene,
			SharedPreferences settings) {
		Sprite window = new Sprite(0, 0, textures.getTextureRegion("settingsWindow"));
		window.setPosition(-window.getWidth() / 2, -window.getHeight() / 2);
		attachChild(window);

		float left = window.getX() + 20;
		float top = window.getY() + 40;
		sensitivity = addSlider(textures, scene, "labelSensitivity", left, top,
				settings.getFloat("sensitivity", 0.5f));
		sfx = addSlider(textures, scene, "labelSfx", left, top + ROW_HEIGHT, settings.getFloat("sfx", 1));
		bgm = addSlider(textures, scene, "labelMusic", left, top + 2 * ROW_HEIGHT, settings.getFloat("bgm", 1));

		addLabel(textures, "labelAccelerometer", left, top + 3 * ROW_HEIGHT);
		usingAccell = settings.getBoolean("accell", false);
		// The switch shows its off art, with the on art laid over it while the switch is on.
		PressButton accellSwitch = new PressButton(sensitivity.getX(), top + 3 * ROW_HEIGHT,
				textures.getTextureRegion("switchOff")) {
			@Override
			public void onClick() {
				usingAccell = !usingAccell;
				accellOn.setVisible(usingAccell);
			}
		};
		attachChild(accellSwitch);
		accellOn = new Sprite(accellSwitch.getX(), accellSwitch.getY(), textures.getTextureRegion("switchOn"));
		accellOn.setVisible(usingAccell);
		attachChild(accellOn);
		scene.registerTouchArea(accellSwitch);
	}

	private Sprite addLabel(TextureManager textures, String region, float x, float y) {
		Sprite label = new Sprite(x, y, textures.getTextureRegion(region));
		attachChild(label);
		return label;
	}

	private Slider addSlider(TextureManager textures, Scene scene, String label, float x, float y, float value) {
		Sprite labelSprite = addLabel(textures, label, x, y);
		Slider slider = new Slider(x + labelSprite.getWidth() + 20, y, textures, value);
		attachChild(slider);
		scene.registerTouchArea(slider);
		return slider;
	}

	public float getSensitivity() {
		return sensitivity.value;
	}

	public float getSFX() {
		return sfx.value;
	}

	public float getBGM() {
		return bgm.value;
	}

	public boolean getUsingAccell() {
		return usingAccell;
	}

	/**
	 * A bar with a knob; a touch or a drag on it puts the knob, and the value, under the finger.
	 */
	private static class Slider extends Sprite {
		private final Sprite knob;
		private float value;

		Slider(float x, float y, TextureManager textures, float value) {
			super(x, y, textures.getTextureRegion("sliderBar"));
			TextureRegion knobRegion = textures.getTextureRegion("sliderKnob");
			knob = new Sprite(0, (getHeight() - knobRegion.getHeight()) / 2, knobRegion);
			attachChild(knob);
			setValue(value);
		}

		private void setValue(float value) {
			this.value = Math.max(0, Math.min(1, value));
			knob.setPosition(this.value * getWidth() - knob.getWidth() / 2, knob.getY());
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			setValue(pTouchAreaLocalX / getWidth());
			return true;
		}
	}
}
