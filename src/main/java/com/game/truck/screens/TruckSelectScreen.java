/*
 * Shows a truck-picker activity: a dimmed background, a window frame, a back button and a
 * horizontal scroll view holding one TruckSelectItem per truck id. The scroll view starts at the
 * truck saved in preferences and is advanced on each engine update.
 */
package com.game.truck.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.aceviral.scrollView.ScrollView;
import com.aceviral.textureManager.TextureManager;
import com.aceviral.ui.PressButton;
import com.game.truck.GameData;
import com.game.truck.R;
import com.game.truck.Settings;
import com.game.truck.truckselect.TruckSelectItem;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TruckSelectScreen extends BaseGameActivity implements
		IUpdateHandler {

	private int screenWidth;
	private int screenHeight;
	private Camera mCamera;
	private ScrollView sv;
	private Entity svHolder;
	private TextureManager levelSelectTextures, truckTextures, windowTextures;

	public Engine onLoadEngine() {
		// Sets the static flag that TitleScreen reads, so a TitleScreen loaded while it is set
		// goes straight to the menu.
		Settings.shownPreloader = true;
		final DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		mCamera = new Camera(0, 0, screenWidth, screenHeight);
		final EngineOptions options = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(screenWidth, screenHeight), mCamera);
		options.getRenderOptions().disableExtensionVertexBufferObjects();
		final Engine engine = new Engine(options);
		return engine;
	}

	@Override
	public void onLoadResources() {
		levelSelectTextures = new TextureManager("gfx/levelselect.png",
				R.xml.levelselect, this.getApplicationContext(), 1024, 512);
		truckTextures = new TextureManager("gfx/trucks.png", R.xml.trucks,
				this.getApplicationContext(), 1024, 1024);

		windowTextures = new TextureManager("gfx/truckselect.png",
				R.xml.truckselect, this.getApplicationContext(), 1024, 512);

		mEngine.getTextureManager().loadTexture(
				levelSelectTextures.getTexture());
		mEngine.getTextureManager().loadTexture(truckTextures.getTexture());
		mEngine.getTextureManager().loadTexture(windowTextures.getTexture());

		// load the game data.
		if (Settings.gameData == null)
			Settings.gameData = new GameData(this.getApplicationContext());

	}

	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		final DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Only the width is read again here; screenHeight still holds the value set in
		// onLoadEngine.
		screenWidth = displaymetrics.widthPixels;

		final Scene scene = new Scene();

		scene.setBackground(new ColorBackground(0, 0, .8784f));
		scene.setOnAreaTouchTraversalBackToFront();
		scene.setTouchAreaBindingEnabled(true);

		final float heightRatio = screenHeight / 480f;

		final Sprite back = new Sprite(0, 0, screenWidth, screenHeight,
				levelSelectTextures.getTextureRegion("background"));
		// Draws the background at 60% brightness so the window stands out.
		back.setColor(0.6f, .6f, .6f);
		scene.attachChild(back);

		final Sprite window = new Sprite(0, 0,
				windowTextures.getTextureRegion("truckSelectWindow"));
		window.setScaleCenter(0, 0);
		window.setScale(heightRatio);
		// Centres the scaled window horizontally, 10 pixels from the top.
		window.setPosition(
				screenWidth / 2 - (window.getWidth() * window.getScaleX()) / 2f,
				10);
		scene.attachChild(window);

		/*
		 * The back button closes this screen.
		 */
		final PressButton backButton = new PressButton(0, 0,
				levelSelectTextures.getTextureRegion("back")) {

			@Override
			public void onClick() {
				finish();
			}

		};
		backButton.setScaleCenter(0, 0);
		backButton.setScale(heightRatio);
		backButton.setPosition(
				10,
				screenHeight - (backButton.getHeight()
						* backButton.getScaleY() + 10));
		scene.attachChild(backButton);
		scene.registerTouchArea(backButton);

		final SharedPreferences settings = getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		// The saved truck id; "00", the first entry below, is used if none is stored.
		final String truck = settings.getString("truck", "00");

		final float zoom = 1.0f;

		// The width follows the height ratio and the height is half the screen; for example, a
		// 720-pixel-high screen gives 600 by 360.
		sv = new ScrollView((int) (400 * zoom * heightRatio), screenHeight / 2);
		scene.registerTouchArea(sv);
		// Starts the scroll view at the window's vertical midpoint.
		sv.setPosition(0, window.getY() + (window.getHeight() * window.getScaleY() * .5f));
		// Placing the holder at half the screen width puts the scroll view's x origin at the
		// screen centre.
		svHolder = new Entity(screenWidth / 2, 0);
		svHolder.attachChild(sv);
		final String[] names = new String[] { "00", "01", "02", "03", "04",
				"05", "06", "07", "08", "09", "10", "11", "12", "13", "15" };
		// Each item gets its list index. If the saved id matches an entry, setNearest is called
		// with that index; if nothing matches, it is never called.
		for (int i = 0; i < names.length; i++) {
			final TruckSelectItem item = new TruckSelectItem(names[i],
					truckTextures, this, settings, i);
			item.setScale(zoom * heightRatio);
			sv.addPackSelectItem(item);
			if (truck.equals(names[i])) {
				sv.setNearest(i);

			}
		}

		scene.attachChild(svHolder);

		scene.registerUpdateHandler(this);

		return scene;

	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Advances the scroll view once per engine frame.
		sv.update();

	}

	@Override
	public void reset() {
	}

}
