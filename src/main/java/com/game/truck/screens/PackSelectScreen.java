/*
 * Runs the level-pack menu as an AndEngine activity. Once the engine, resources and scene are
 * loaded, it shows a scroll view of three pack items with back and truck buttons, and
 * gotoLevelSelect swaps that for a grid of level panels built from Settings.gameData.
 * currentScreen records which view is showing and decides what backPressed, onUpdate and onResume
 * do. Scene and touch-area changes after start-up are mostly posted with runOnUpdateThread. Static
 * Settings fields, such as the chosen pack and the skip-to-packs flag, carry state between this
 * screen and the rest of the game.
 */
package com.game.truck.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.aceviral.scrollView.ScrollView;
import com.aceviral.textureManager.TextureManager;
import com.aceviral.ui.PressButton;
import com.game.truck.GameData;
import com.game.truck.R;
import com.game.truck.Settings;
import com.game.truck.levelselectitems.LevelPanel;
import com.game.truck.packselectitems.PackSelectItem;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class PackSelectScreen extends BaseGameActivity implements IUpdateHandler {
	// Camera
	private Camera mCamera;

	private TextureManager packSelectTextures;
	private TextureManager levelSelectTextures;

	private Scene scene;

	// Fonts
	private StrokeFont srg6FontWhite;
	private StrokeFont srg6FontYellow;

	private BitmapTextureAtlas srg6FontWhiteTexture;
	private BitmapTextureAtlas srg6FontYellowTexture;

	/**
	 * Holds the scroll view; this holder is what gets detached and reattached when switching
	 * between the pack and level views.
	 */
	private Entity svHolder;

	private ScrollView sv;

	private int screenHeight;
	private int screenWidth;

	private PressButton backButton;
	private PressButton truckButton;

	/**
	 * Parent of every level panel and of the tutorial title, so the whole level view can be
	 * removed with one detach.
	 */
	private Entity buttonHolder;

	/**
	 * Which view is showing; it stays null until fillScenePackSelect first runs.
	 */
	private screen currentScreen;
	/**
	 * One slot per panel of a 12-level pack; the tutorial view writes only the first three slots.
	 */
	private LevelPanel[] levelPanelItems = new LevelPanel[12];

	public enum screen {
		PACK, LEVEL, QUESTION
	}

	/**
	 * When showAds is set in the "Settings" preferences, the ad layout is used and its render
	 * surface is wired to the engine by hand; otherwise the view set up by super stays.
	 */
	protected void onSetContentView() {
		super.onSetContentView();
		final SharedPreferences settings = getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		boolean showAds = settings.getBoolean("showAds", false);
		if (showAds) {
			this.setContentView(R.layout.adbase);

			this.mRenderSurfaceView = (RenderSurfaceView) this
					.findViewById(R.id.flip_render);
			this.mRenderSurfaceView.setEGLConfigChooser(false);
			this.mRenderSurfaceView.setRenderer(this.mEngine);
		}
	}

	@Override
	public Engine onLoadEngine() {
		Settings.shownPreloader = true;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		// The camera and the resolution policy both use the raw display size in pixels, so scene
		// coordinates equal screen pixels.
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

		srg6FontWhiteTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR);
		srg6FontYellowTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR);

		packSelectTextures = new TextureManager("gfx/packselect.png",
				R.xml.packselect, getApplicationContext(), 512, 1024);
		levelSelectTextures = new TextureManager("gfx/levelselect.png",
				R.xml.levelselect, getApplicationContext(), 1024, 512);

		srg6FontWhite = FontFactory.createStrokeFromAsset(srg6FontWhiteTexture, this,
				"fonts/srgt6pack.ttf", 50, true, Color.WHITE, 2, Color.BLACK);
		srg6FontYellow = FontFactory.createStrokeFromAsset(srg6FontYellowTexture,
				this, "fonts/srgt6pack.ttf", 65, true, Color.YELLOW, 2,
				Color.BLACK);

		mEngine.getTextureManager().loadTexture(packSelectTextures.getTexture());
		mEngine.getTextureManager().loadTexture(srg6FontWhiteTexture);
		mEngine.getTextureManager().loadTexture(srg6FontYellowTexture);
		mEngine.getTextureManager()
				.loadTexture(levelSelectTextures.getTexture());
		mEngine.getFontManager().loadFont(srg6FontWhite);
		mEngine.getFontManager().loadFont(srg6FontYellow);

		// The shared game data is created here only if no earlier screen has set it.
		if (Settings.gameData == null) {
			Settings.gameData = new GameData(getApplicationContext());
		}
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Only the width is read again here; screenHeight still holds the value from onLoadEngine.
		screenWidth = displaymetrics.widthPixels;

		scene = new Scene();
		scene.setBackground(new ColorBackground(0, 0, 0.8784f));
		scene.setOnAreaTouchTraversalFrontToBack();
		// With binding on, a touch that starts on an area keeps going to that area while the
		// finger moves and when it lifts.
		scene.setTouchAreaBindingEnabled(true);

		fillScenePackSelect(scene);

		return scene;
	}

	/**
	 * Ignores its argument and builds into the scene field.
	 */
	public void fillSceneLevelSelect(Scene scene) {
		createButtons();
	}

	private void createButtons() {
		buttonHolder = new Entity();

		// First level index of the chosen pack. Pack 2 gives 12, so its panels query levels 12 to
		// 23; pack 0 gives -12, which the tutorial branch below uses.
		int minLevel = (Settings.currentLevelPack - 1) * 12;

		// Sizes are scaled against a 480-pixel reference height: a 720-pixel display gives 1.5, a
		// 400-pixel one about 0.83.
		float heightRatio = (float) screenHeight / (float) 480;

		if (Settings.currentLevelPack != 0) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 6; j++) {
					// Example: pack 2, row 1, column 2 gives level 20, shown as panel 9, and the
					// panel is given level 21 (one-based) or that level's saved data.
					int thisLevel = ((i * 6) + minLevel) + j;

					LevelPanel panel;

					// Completed levels get a panel with saved data, unlocked ones a playable
					// panel, and the rest a locked panel built from textures only.
					if (Settings.gameData.completedLevel(thisLevel)) {
						panel = new LevelPanel(scene, (i * 6) + j + 1,
								srg6FontWhite, srg6FontYellow,
								levelSelectTextures, this,
								Settings.gameData.getLevelData(thisLevel + 1),
								this);
					} else if (Settings.gameData.unlockedLevel(thisLevel)) {
						panel = new LevelPanel(scene, (i * 6) + j + 1,
								srg6FontWhite, srg6FontYellow,
								levelSelectTextures, this, thisLevel + 1, this);
					} else {
						panel = new LevelPanel(levelSelectTextures);
					}

					// Taller screens use a fixed 0.85 scale with a 20-pixel row gap; shorter ones
					// scale by 0.7 times heightRatio and use a 35-pixel gap.
					if (heightRatio > 0.9f) {
						panel.setScaleCenter(0, 0);
						panel.setScale(0.85f);
						// Columns are laid edge to edge starting three scaled widths left of
						// center: with a width of 800 and a panel 100 pixels wide after scaling,
						// column 0 starts at x 100 and column 5 at x 600.
						panel.setPosition(
								((screenWidth / 2) + ((j - 3.0f) * (panel
										.getWidth() * panel.getScaleX()))),
								25 + i * (panel.getHeight() * panel.getScaleY() + 20));
					} else {
						panel.setScaleCenter(0, 0);
						panel.setScale(0.7f * heightRatio);
						panel.setPosition(
								((screenWidth / 2) + ((j - 3.0f) * (panel.getScaleX() * panel
										.getWidth()))),
								25 + i * (panel.getScaleY() * heightRatio * panel.getHeight() + 35));
					}

					levelPanelItems[(i * 6) + j] = panel;

					buttonHolder.attachChild(panel);
				}
			}
		} else {
			Text title = new Text(0, 0, srg6FontWhite, "Tutorials");
			title.setPosition((screenWidth / 2) - (title.getWidth() / 2), 10);
			buttonHolder.attachChild(title);

			for (int i = 0; i < 3; i++) {
				int thisLevel = minLevel + i;

				LevelPanel panel;

				if (Settings.gameData.completedLevel(thisLevel)) {
					panel = new LevelPanel(scene, i + 1, srg6FontWhite,
							srg6FontYellow, levelSelectTextures, this,
							Settings.gameData.getLevelData(thisLevel + 1), this);
				} else if (Settings.gameData.unlockedLevel(thisLevel)) {
					panel = new LevelPanel(scene, i + 1, srg6FontWhite,
							srg6FontYellow, levelSelectTextures, this,
							thisLevel + 1, this);
				} else {
					panel = new LevelPanel(levelSelectTextures);
				}

				levelPanelItems[i] = panel;

				levelPanelItems[i].setScaleCenter(0, 0);
				// Tutorial panels scale by heightRatio alone. Offsets of -1.5, -0.5 and 0.5 scaled
				// widths from the center put the three panels in one row centered on the screen,
				// all at the same y.
				levelPanelItems[i].setScale(heightRatio);
				levelPanelItems[i]
						.setPosition(
								(screenWidth / 2)
										+ ((i - 1.5f) * (levelPanelItems[i]
												.getWidth() * heightRatio)),
								10 + 0.8f
										* (levelPanelItems[i].getHeight()
												* heightRatio + 20));
				buttonHolder.attachChild(levelPanelItems[i]);
			}
		}

		// Attached last, so the level view is drawn over the background.
		scene.attachChild(buttonHolder);
	}

	private void fillScenePackSelect(Scene scene) {

		float heightRatio = (float) screenHeight / (float) 480;

		Sprite back = new Sprite(0, 0, screenWidth, screenHeight,
				levelSelectTextures.getTextureRegion("background"));
		// Darkens the background image to 60% of its colour.
		back.setColor(0.6f, 0.6f, 0.6f);
		scene.attachChild(back);

		float zoom = 1;

		// The scroll view height uses zoom while it is still 1, i.e. 500 times heightRatio; the
		// 1.2 zoom only affects the items and the holder's offset.
		sv = new ScrollView((int) (500 * zoom * heightRatio), screenWidth);
		zoom = 1.2f;

		scene.registerTouchArea(sv);

		sv.setPosition(0, 40);

		// Shifts the holder so that one pack item, scaled by 1.2 times heightRatio, sits centered
		// horizontally.
		svHolder = new Entity(screenWidth
				/ 2
				- packSelectTextures.getTextureRegion("gamepack1").getWidth()
				/ 2 * zoom * heightRatio, 0);
		svHolder.attachChild(sv);

		// Packs are numbered 1 to 3.
		for (int i = 1; i < 4; i++) {
			PackSelectItem psi = new PackSelectItem(i, packSelectTextures,
					this, srg6FontWhite);
			psi.setScale(zoom * heightRatio);
			sv.addPackSelectItem(psi);
		}

		scene.attachChild(svHolder);

		// Makes onUpdate run each frame so it can drive the scroll view.
		scene.registerUpdateHandler(this);

		backButton = new PressButton(0, 0,
				levelSelectTextures.getTextureRegion("back")) {

			@Override
			public void onClick() {
				backPressed();
			}
		};
		backButton.setScaleCenter(0, 0);
		backButton.setScale(heightRatio);

		// Bottom-left corner, 10 pixels in, measured with the scaled height.
		backButton.setPosition(10, screenHeight
				- (backButton.getHeight() * backButton.getScaleY() + 10));

		scene.attachChild(backButton);
		scene.registerTouchArea(backButton);

		truckButton = new PressButton(0, 0,
				packSelectTextures.getTextureRegion("truck2")) {

			@Override
			public void onClick() {
				Intent myIntent = new Intent(getApplicationContext(),
						TruckSelectScreen.class);
				// Opens the truck picker with request code 0; this activity stays underneath it.
				startActivityForResult(myIntent, 0);
			}
		};
		truckButton.setScaleCenter(0, 0);
		// The truck button uses two thirds of the back button's scale.
		truckButton.setScale(heightRatio / 1.5f);

		// Bottom-right corner, 10 pixels in from both edges, measured with the scaled size.
		truckButton.setPosition(
				screenWidth - truckButton.getWidth() * truckButton.getScaleX()
						- 10,
				screenHeight
						- (truckButton.getHeight() * truckButton.getScaleY() + 10));

		scene.attachChild(truckButton);
		scene.registerTouchArea(truckButton);

		currentScreen = screen.PACK;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Back is always consumed, so the system never closes the activity directly; backPressed
		// decides what happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * From the pack view it closes the activity; from any other view it tears down the level view
	 * and restores the pack view on the update thread.
	 */
	private void backPressed() {
		if (currentScreen == screen.PACK) {
			finish();
		} else {
			runOnUpdateThread(new Runnable() {
				public void run() {
					for (int i = 0; i < levelPanelItems.length; i++) {
						if (levelPanelItems[i] != null) {
							try {
								// A failure is ignored for each panel separately, so one failing
								// panel does not stop the rest from being unregistered.
								levelPanelItems[i].unregisterTouchArea();
							} catch (Exception ex) {
							}
						}
					}

					scene.detachChild(buttonHolder);
					// Back and truck are registered again after sv, so the three touch areas end
					// up in the same order fillScenePackSelect gave them.
					scene.unregisterTouchArea(backButton);
					scene.unregisterTouchArea(truckButton);
					scene.registerTouchArea(sv);
					scene.registerTouchArea(backButton);
					scene.registerTouchArea(truckButton);
					currentScreen = screen.PACK;
					// Detaching first keeps svHolder from being attached while it still has a
					// parent.
					svHolder.detachSelf();
					scene.attachChild(svHolder);
				}
			});

		}
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// The scroll view only moves while the pack view is showing.
		if (currentScreen == screen.PACK) {
			sv.update();
		}
	}

	@Override
	public void reset() {
	}

	/**
	 * Posts up to three jobs: a reset to the pack view or a rebuild of the level view, then a
	 * fresh registration of the truck button.
	 */
	public void onResume() {

		super.onResume();
		// When Settings.skipLevelSelect is set, the level view is removed and the pack list
		// scrolls to Settings.currentLevelPack.
		if (Settings.skipLevelSelect) {
			// Cleared at once, so a second resume before the next update posts nothing again.
			Settings.skipLevelSelect = false;
			currentScreen = screen.PACK;
			runOnUpdateThread(new Runnable() {

				public void run() {
					for (int i = 0; i < levelPanelItems.length; i++) {
						if (levelPanelItems[i] != null) {
							try {
								levelPanelItems[i].unregisterTouchArea();
							} catch (Exception ex) {
							}
						}
					}
					scene.detachChild(buttonHolder);
					// Scene and touch-area changes run here on the update thread, so they do not
					// race the engine walking the scene.
					try {
						scene.registerTouchArea(sv);
						scene.unregisterTouchArea(backButton);
						scene.registerTouchArea(backButton);
						scene.attachChild(svHolder);
						sv.setNearest(Settings.currentLevelPack);
						sv.setOverride(7);
						sv.updateNearest();
					} catch (Exception ex) {
					}
				}
			});
		} else if (currentScreen == screen.LEVEL) {
			runOnUpdateThread(new Runnable() {
				public void run() {
					for (int i = 0; i < levelPanelItems.length; i++) {
						if (levelPanelItems[i] != null) {
							try {
								levelPanelItems[i].unregisterTouchArea();
							} catch (Exception ex) {
							}
						}
					}
					try {
						scene.detachChild(buttonHolder);
						fillSceneLevelSelect(scene);
					} catch (Exception ex) {
					}
				}
			});
		}

		// Posted on every resume, whatever the view; any failure is ignored.
		runOnUpdateThread(new Runnable() {
			public void run() {
				try {
					scene.unregisterTouchArea(truckButton);
					scene.registerTouchArea(truckButton);
				} catch (Exception ex) {
				}
			}
		});
	}

	public screen getScreen() {
		return currentScreen;
	}

	public Scene getScene() {
		return scene;
	}

	/**
	 * Acts only from the pack view. currentScreen changes before the job is posted, so a second
	 * call made before the update thread runs does nothing.
	 */
	public void gotoLevelSelect() {
		if (currentScreen == screen.PACK) {
			currentScreen = screen.LEVEL;
			runOnUpdateThread(new Runnable() {
				public void run() {

					scene.detachChild(svHolder);
					scene.unregisterTouchArea(sv);

				}
			});
			currentScreen = screen.LEVEL;
			// Unlike the detach above, the panels are built at once on the calling thread.
			fillSceneLevelSelect(scene);
		}
	}
}
