/*
 * Shows the settings window over a dimmed background in a landscape AndEngine activity. When the
 * activity stops, it saves the window's sensitivity, sound effect, music and accelerometer values
 * to the "Settings" preferences. The window is built with that same preferences object.
 */
package com.game.truck.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.DisplayMetrics;

import com.aceviral.textureManager.TextureManager;
import com.game.truck.GameData;
import com.game.truck.R;
import com.game.truck.Settings;
import com.game.truck.settings.SettingsWindow;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class SettingsScreen extends BaseGameActivity {

	private Camera mCamera;

	private TextureManager settingsScreenTextures;

	/**
	 * Loaded only for the "background" region of the level-select texture sheet.
	 */
	private TextureManager backTexture;

	private Scene scene;

	private int screenHeight;
	private int screenWidth;

	private SettingsWindow settingsWindow;

	@Override
	public Engine onLoadEngine() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		mCamera = new Camera(0, 0, screenWidth, screenHeight);

		EngineOptions opts = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						screenWidth, screenHeight), mCamera);
		opts.getRenderOptions().disableExtensionVertexBufferObjects();

		Engine engine = new Engine(opts);

		return engine;

	}

	@Override
	public void onLoadResources() {

		backTexture = new TextureManager("gfx/levelselect.png",
				R.xml.levelselect, getApplicationContext(), 1024, 512);

		settingsScreenTextures = new TextureManager("gfx/settings.png",
				R.xml.settings, getApplicationContext(), 1024, 1024);

		mEngine.getTextureManager().loadTexture(backTexture.getTexture());

		mEngine.getTextureManager().loadTexture(
				settingsScreenTextures.getTexture());

		// Creates the shared game data only if no earlier screen has set it.
		if (Settings.gameData == null) {
			Settings.gameData = new GameData(getApplicationContext());
		}
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		float heightRatio = (float) screenHeight / (float) 480;

		final SharedPreferences settings = getSharedPreferences("Settings",
				Context.MODE_PRIVATE);

		scene = new Scene();
		scene.setBackground(new ColorBackground(0, 0, 0.8784f));
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setTouchAreaBindingEnabled(true);

		Sprite background = new Sprite(0, 0, screenWidth, screenHeight,
				backTexture.getTextureRegion("background"));
		background.setColor(0.6f, 0.6f, 0.6f);
		scene.attachChild(background);

		settingsWindow = new SettingsWindow(settingsScreenTextures, this,
				scene, settings);

		// Places the window at the point in the center of the screen.
		settingsWindow.setPosition(screenWidth / 2, screenHeight / 2);

		scene.attachChild(settingsWindow);

		// Shrinks the window only on displays under 432 pixels high (a ratio below 0.9); for
		// example, 400 pixels gives a scale of about 0.83, while taller screens keep a scale of 1.
		if (heightRatio < 0.9) {
			settingsWindow.setScale(heightRatio);
		}

		return scene;

	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onStop() {

		super.onStop();
		final SharedPreferences settings = getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();

		// commit comes last, so if any getter throws, none of the four values is saved and the
		// exception is dropped.
		try {
			// These four keys share the preferences file with showAds, which the pack screen reads
			// and this screen leaves untouched.
			editor.putFloat("sensitivity", settingsWindow.getSensitivity());
			editor.putFloat("sfx", settingsWindow.getSFX());
			editor.putFloat("bgm", settingsWindow.getBGM());
			editor.putBoolean("accell", settingsWindow.getUsingAccell());
			editor.commit();
		} catch (Exception ex) {
		}

	}
}
