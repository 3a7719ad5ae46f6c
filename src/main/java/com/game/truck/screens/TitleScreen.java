/*
 * Runs the title activity: on first launch from a cold start it shows a splash screen for about
 * four seconds, then swaps in the menu with play and settings buttons that open other activities.
 * While the splash shows, the first update frame loads the menu textures so they are ready when
 * the scene is rebuilt. The static Settings.shownPreloader flag picks between the splash and menu
 * paths in both onLoadResources and onLoadScene. onStop clears that flag. In parallel, onCreate
 * may start a license check whose callback writes the "allowed" and "showAds" preferences.
 */
package com.game.truck.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.util.DisplayMetrics;

import com.aceviral.textureManager.TextureManager;
import com.aceviral.ui.PressButton;
import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.game.truck.GameData;
import com.game.truck.R;
import com.game.truck.Settings;
import com.game.truck.title.RateQuestion;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TitleScreen extends BaseGameActivity implements IUpdateHandler {

	private RateQuestion rateScreen;
	private PressButton playBtn, settingsBtn;
	private TextureManager preLoaderTextures, titleScreenTextures, backTexture;
	private int screenWidth, screenHeight;
	/**
	 * Becomes true on the first update frame once the menu atlases are loaded; the four-second
	 * switch waits for it.
	 */
	private boolean loadedMenu;
	/**
	 * Set when the splash scene is built; onUpdate measures the splash duration from it in
	 * milliseconds.
	 */
	private long startTime;
	/**
	 * Shared between onLoadScene and onUpdate, which clears this same scene and rebuilds the menu
	 * in it.
	 */
	private Scene scene;
	// License checker
	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private String android_id;
	private AESObfuscator mObsfuscator;
	private Camera mCamera;
	// Salt for the license obfuscator
	private static final byte[] SALT = new byte[] { 0, 1, 2, 3, 4,
			5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
			19 };
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		final SharedPreferences settings = getSharedPreferences("Settings", 0);
		final boolean alreadyAllowed = settings.getBoolean("allowed", false);
		// The check runs only when no earlier check stored "allowed" and a network is up; in every
		// other case ads are simply turned off.
		if (!alreadyAllowed && isOnline()) {
			final SharedPreferences.Editor editor = settings.edit();
			// Ads stay off while the asynchronous check runs; dontAllow is the only path in this
			// class that turns them on.
			editor.putBoolean("showAds", false);
			editor.commit();

			android_id = Secure.getString(this.getContentResolver(),
					Secure.ANDROID_ID);
			mObsfuscator = new AESObfuscator(SALT, getPackageName(), android_id);
			// Construct the LicenseChecker.
			final ServerManagedPolicy serverPolicy = new ServerManagedPolicy(
					this, mObsfuscator);
			mLicenseCheckerCallback = new MyLicenseCheckerCallback();
			mChecker = new LicenseChecker(this, serverPolicy, BASE64_PUBLIC_KEY);

			mChecker.checkAccess(mLicenseCheckerCallback);

		} else {
			final SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("showAds", false);
			editor.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mChecker exists only if onCreate took the license-check branch, so the null test is
		// needed.
		if (mChecker != null)
			mChecker.onDestroy();
	}

	/**
	 * Dialog 0 is shown when the license check refuses: the game stays playable, with ads.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the same alert for any id; dontAllow only ever asks for id 0.
		return new AlertDialog.Builder(this)
				.setTitle("License not confirmed")
				.setMessage("The license of this copy could not be confirmed, so ads are shown.")
				.setPositiveButton("OK", null).create();
	}

	@Override
	public Engine onLoadEngine() {
		final DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		// The camera covers the display in raw pixels, so every layout below works in screen
		// pixels.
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
		// On the splash path only the preloader atlas is loaded; the menu atlases are loaded later
		// by onUpdate.
		if (!Settings.shownPreloader) {
			preLoaderTextures = new TextureManager("gfx/preloader.png",
					R.xml.preloader, this.getApplicationContext(), 1024, 1024);
			mEngine.getTextureManager().loadTexture(preLoaderTextures.getTexture());
		} else {
			// Sections textures
			if (titleScreenTextures == null) {
				titleScreenTextures = new TextureManager("gfx/titlescreen.png",
						R.xml.titlescreen, this.getApplicationContext(), 512,
						1024);
				mEngine.getTextureManager().loadTexture(
						titleScreenTextures.getTexture());
				backTexture = new TextureManager("gfx/levelselect.png",
						R.xml.levelselect, this.getApplicationContext(), 1024,
						512);

				mEngine.getTextureManager().loadTexture(
						backTexture.getTexture());
			}
		}
		// load the game data.
		if (Settings.gameData == null)
			Settings.gameData = new GameData(this.getApplicationContext());

	}

	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		scene = new Scene();
		scene.setBackground(new ColorBackground(0, 0, .8784f));
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setTouchAreaBindingEnabled(true);
		// Scales art drawn for a 480-pixel-high screen; for example, a 720-pixel-high display
		// gives 1.5.
		final float heightRatio = screenHeight / 480f;
		if (!Settings.shownPreloader) {
			// Set here so a later reload of this activity goes straight to the menu until onStop
			// clears it.
			Settings.shownPreloader = true;
			final Sprite aceBoy = new Sprite(0, 0,
					preLoaderTextures.getTextureRegion("splash_screen"));
			aceBoy.setScaleCenter(0, 0);
			aceBoy.setScale(heightRatio);
			scene.attachChild(aceBoy);

			final TextureRegion rightTex = preLoaderTextures
					.getTextureRegion("splash_screen_right");

			// Fills the area right of the scaled splash. It starts 1 pixel inside the splash edge
			// and is 2 pixels wider than the leftover width, so it overlaps the splash by a pixel
			// and ends 1 pixel past the screen edge.
			final Sprite right = new Sprite(aceBoy.getX() + aceBoy.getWidth()
					* aceBoy.getScaleX() - 1, 0, screenWidth
					- aceBoy.getWidth() * aceBoy.getScaleX() + 2, screenHeight,
					rightTex);

			scene.attachChild(right);

			final Sprite title = new Sprite(0, 0,
					preLoaderTextures.getTextureRegion("game_loading"));
			title.setScaleCenter(0, 0);
			title.setScale(heightRatio);
			// Centres the loading text on the point 70% across the scaled splash.
			float rightX = aceBoy.getWidth() * .7f * aceBoy.getScaleX()
					- title.getWidth() / 2f * title.getScaleX();
			// If the text would run off the right side, it is pulled in to end 10 pixels inside
			// the screen edge.
			if (title.getWidth() * title.getScaleX() + rightX > screenWidth)
				rightX = screenWidth - (title.getWidth() * title.getScaleX())
						- 10;
			title.setPosition(rightX, screenHeight / 3);
			scene.attachChild(title);

			scene.registerUpdateHandler(this);
			startTime = System.currentTimeMillis();
			return scene;

		} else {

			return createScene(scene);
		}
	}

	public Scene createScene(Scene scene) {

		// Menu art is scaled to an 800-pixel-wide layout; for example, a 1200-wide screen gives
		// 1.5.
		final float widthRatio = screenWidth / 800f;
		final Sprite back = new Sprite(0, 0, screenWidth, screenHeight,
				backTexture.getTextureRegion("background"));
		back.setScaleCenter(0, 0);
		back.setScale(screenHeight / back.getHeight());
		back.setPosition(0, 0);
		scene.attachChild(back);

		playBtn = new PressButton(10, 10,
				titleScreenTextures.getTextureRegion("play")) {

			@Override
			public void onClick() {
				// Opens the pack screen only while no rate prompt is attached to the scene.
				if (rateScreen == null || rateScreen.getParent() == null) {
					Intent myIntent = new Intent(getApplicationContext(),
							PackSelectScreen.class);
					startActivityForResult(myIntent, 0);
				}

			}

		};
		playBtn.setScaleCenter(0, 0);
		playBtn.setScale(widthRatio);
		// Anchors the scaled button 5 pixels from the bottom-right corner.
		playBtn.setPosition(screenWidth - playBtn.getWidth() * playBtn.getScaleX() - 5, screenHeight
				- playBtn.getHeight() * playBtn.getScaleY() - 5);
		scene.attachChild(playBtn);

		final Sprite title = new Sprite(0, 0,
				titleScreenTextures.getTextureRegion("logo"));
		title.setScaleCenter(0, 0);
		title.setScale(widthRatio);
		// Centres the scaled logo horizontally, 10 pixels from the top.
		title.setPosition(
				screenWidth / 2 - (title.getWidth() / 2 * title.getScaleX()),
				10);
		scene.attachChild(title);

		settingsBtn = new PressButton(10, 10,
				titleScreenTextures.getTextureRegion("settings")) {

			@Override
			public void onClick() {
				if (rateScreen == null || rateScreen.getParent() == null) {
					Intent myIntent = new Intent(getApplicationContext(),
							SettingsScreen.class);
					startActivityForResult(myIntent, 0);
				}
			}

		};
		settingsBtn.setScaleCenter(0, 0);
		settingsBtn.setScale(widthRatio);
		// Anchors the scaled button 5 pixels from the bottom-left corner.
		settingsBtn.setPosition(5, screenHeight - settingsBtn.getHeight() * settingsBtn.getScaleY() - 5);
		scene.attachChild(settingsBtn);

		// Buttons react to touches only after they are registered; area binding keeps a touch
		// going to the button where it began.
		scene.registerTouchArea(playBtn);
		scene.registerTouchArea(settingsBtn);

		return scene;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Counts as online only if there is an active network and it reports connected.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onStop() {
		// Makes the next load of this activity show the splash again.
		Settings.shownPreloader = false;
		super.onStop();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// loadedMenu is tested here, before the loading block below, so the first frame only loads
		// textures. After 4000 ms the handler unregisters itself and the splash sprites are
		// replaced by the menu in the same scene.
		if (System.currentTimeMillis() - startTime > 4000 && loadedMenu) {
			scene.unregisterUpdateHandler(this);
			scene.detachChildren();
			createScene(scene);
		}

		if (!loadedMenu) {
			// This atlas is 1024x1024, while the menu path in onLoadResources uses 512x1024 for
			// the same image.
			titleScreenTextures = new TextureManager("gfx/titlescreen.png",
					R.xml.titlescreen, this.getApplicationContext(), 1024, 1024);

			mEngine.getTextureManager().loadTexture(
					titleScreenTextures.getTexture());

			loadedMenu = true;

			backTexture = new TextureManager("gfx/levelselect.png",
					R.xml.levelselect, this.getApplicationContext(), 1024, 512);
			mEngine.getTextureManager().loadTexture(backTexture.getTexture());
		}
	}

	@Override
	public void reset() {
	}

	/**
	 * @param dontAsk
	 *            sets whether the user wants to show/not show the APP Rater
	 */
	public void setDontAskAgain(boolean dontAsk) {
		// Stored under "dontask" in the same "Settings" preferences that the license flags use.
		final SharedPreferences settings = getSharedPreferences("Settings", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("dontask", dontAsk);
		editor.commit();
	}

	/**
	 * Each callback returns early if the activity is finishing, and otherwise records its result
	 * in the "Settings" preferences.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		public void allow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// Should allow user access.
			final SharedPreferences settings = getSharedPreferences("Settings",
					0);
			final SharedPreferences.Editor editor = settings.edit();
			// Marks the license as confirmed, so later onCreate calls skip the check.
			editor.putBoolean("allowed", true);
			editor.putBoolean("showAds", false);
			editor.commit();
		}

		public void dontAllow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// Should not allow access: turn ads on and show a dialog.
			final SharedPreferences settings = getSharedPreferences("Settings",
					0);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("allowed", false);
			// A refused check keeps "allowed" false, so the check runs again on the next online
			// start, and turns ads on.
			editor.putBoolean("showAds", true);
			editor.commit();
			showDialog(0);
		}

		public void applicationError(ApplicationErrorCode error) {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// The license checker library was set up or called incorrectly.
			final SharedPreferences settings = getSharedPreferences("Settings",
					0);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("allowed", false);
			// A setup or call error leaves ads off and leaves "allowed" false, so the check is
			// tried again on the next online start.
			editor.putBoolean("showAds", false);
			editor.commit();
		}
	}

}
