/*
 * Builds one entry of the pack list from the atlas region named "gamepack" plus its number, with a
 * text label below, and turns a tap into a switch to the level grid. ScrollView finds the touched
 * item through contains and calls onClick only for a tap released on it. The press, move and
 * release hooks are empty, and setState ignores its flag.
 */
package com.game.truck.packselectitems;

import com.aceviral.scrollView.ScrollViewItem;
import com.aceviral.textureManager.TextureManager;
import com.game.truck.Settings;
import com.game.truck.screens.PackSelectScreen;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.StrokeFont;

/**
 * One pack in the pack list: its "gamepack" art with a label. Item 1 is the tutorials, pack 0, so
 * item i stands for pack i - 1. A tap opens that pack's level grid.
 */
public class PackSelectItem extends ScrollViewItem {

	private final int pack;
	private final Sprite art;
	private final PackSelectScreen screen;

	public PackSelectItem(int number, TextureManager textures, PackSelectScreen screen, StrokeFont font) {
		// number is one-based, so number 1 gives pack 0, labelled Tutorials, and number 3 gives
		// pack 2, labelled "Pack 2".
		this.pack = number - 1;
		this.screen = screen;
		art = new Sprite(0, 0, textures.getTextureRegion("gamepack" + number));
		attachChild(art);
		Text label = new Text(0, 0, font, pack == 0 ? "Tutorials" : "Pack " + pack);
		// Centres the label across the art and keeps its bottom edge 10 px above the art's bottom
		// edge.
		label.setPosition((art.getWidth() - label.getWidth()) / 2, art.getHeight() - label.getHeight() - 10);
		attachChild(label);
	}

	@Override
	public boolean contains(float pX, float pY) {
		// ScrollView passes scene coordinates here, so the art sprite's bounds alone decide the
		// hit.
		return art.contains(pX, pY);
	}

	@Override
	public void setState(boolean complete) {
	}

	@Override
	public float getWidth() {
		return art.getWidth();
	}

	@Override
	protected void onPress(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	}

	@Override
	protected void onRelease(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	}

	@Override
	protected void onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	}

	@Override
	protected void onClick(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The pack is stored before gotoLevelSelect runs, so the level grid opens on this pack.
		Settings.currentLevelPack = pack;
		screen.gotoLevelSelect();
	}
}
