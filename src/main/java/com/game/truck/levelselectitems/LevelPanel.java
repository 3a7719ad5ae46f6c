package com.game.truck.levelselectitems;

import android.content.Context;

import com.aceviral.textureManager.TextureManager;
import com.game.truck.screens.PackSelectScreen;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * One 100 px square of the level grid. Completed and unlocked panels show the level's number and
 * register their art as a touch area of the scene; a locked panel shows only its art.
 */
public class LevelPanel extends Entity {

	private final Sprite panel;
	private final Scene scene;

	/**
	 * A completed level, with its best time in seconds.
	 */
	public LevelPanel(Scene scene, int number, StrokeFont font, StrokeFont numberFont,
			TextureManager textures, Context context, float bestTime, PackSelectScreen screen) {
		this(scene, number, numberFont, textures.getTextureRegion("levelComplete"));
		Text time = new Text(0, 0, font, String.format("%.1f", bestTime));
		time.setScaleCenter(0, 0);
		time.setScale(0.5f);
		time.setPosition((getWidth() - time.getWidth() * 0.5f) / 2,
				getHeight() - time.getHeight() * 0.5f - 5);
		attachChild(time);
	}

	/**
	 * An unlocked level; levelId is its one-based id.
	 */
	public LevelPanel(Scene scene, int number, StrokeFont font, StrokeFont numberFont,
			TextureManager textures, Context context, int levelId, PackSelectScreen screen) {
		this(scene, number, numberFont, textures.getTextureRegion("levelUnlocked"));
	}

	/**
	 * A locked level, which is no touch area.
	 */
	public LevelPanel(TextureManager textures) {
		this(null, 0, null, textures.getTextureRegion("levelLocked"));
	}

	private LevelPanel(Scene scene, int number, StrokeFont numberFont, TextureRegion art) {
		this.scene = scene;
		panel = new Sprite(0, 0, art);
		attachChild(panel);
		if (scene != null) {
			Text label = new Text(0, 0, numberFont, String.valueOf(number));
			label.setPosition((getWidth() - label.getWidth()) / 2, 5);
			attachChild(label);
			scene.registerTouchArea(panel);
		}
	}

	public float getWidth() {
		return panel.getWidth();
	}

	public float getHeight() {
		return panel.getHeight();
	}

	public void unregisterTouchArea() {
		if (scene != null) {
			scene.unregisterTouchArea(panel);
		}
	}
}
