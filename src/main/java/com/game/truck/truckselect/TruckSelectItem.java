/*
 * Builds one scroll-list entry for the truck selection screen. The entry is a truck body sprite
 * with a rim and tyre sprite at each axle, all placed around the item's origin. An invisible 200
 * by 200 rectangle on top serves as the item's hit area and width. Tapping the item stores its
 * truck id under the "truck" preference and then finishes the selection screen.
 */
package com.game.truck.truckselect;

import android.content.SharedPreferences;

import com.aceviral.scrollView.ScrollViewItem;
import com.aceviral.textureManager.TextureManager;
import com.badlogic.gdx.math.Vector2;
import com.game.truck.screens.TruckSelectScreen;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TruckSelectItem extends ScrollViewItem
{
	
	private Sprite rimF,rimB,wheelF,wheelB,frame;
	private Rectangle rect;
	private String TruckID;
	private SharedPreferences settings;
	private TruckSelectScreen screen; 
	
	/**
	 * The truck index picks an entry of artOffset, so it must lie between 0 and 14. TruckID is
	 * appended to each texture name, and only the rim texture falls back to the "00" variant when
	 * its region is missing.
	 */
	public TruckSelectItem(String TruckID, TextureManager textureManager, TruckSelectScreen screen,SharedPreferences settings,int truck)
	{		
		this.screen = screen;
		this.TruckID = TruckID;
		this.settings = settings;
		
		TextureRegion rim = textureManager.getTextureRegion("wheelRim" + TruckID);
		TextureRegion wheel = textureManager.getTextureRegion("wheel" + TruckID);
		TextureRegion body = textureManager.getTextureRegion("truckBody" + TruckID);
		if(rim==null)rim = textureManager.getTextureRegion("wheelRim" + "00");
		
		frame = new Sprite(0, 0, body);
		frame.setScaleCenter(0, 0);
		frame.setScale(SCALE);
		// Centres the body on the origin and then shifts it by the per-truck offset. With SCALE 1
		// and index 0, x becomes -width/2 and y becomes -height/2 - 20.
		frame.setPosition((-frame.getWidth() * frame.getScaleX()) / 2f+artOffset[truck].x, (-frame.getHeight() * frame.getScaleY()) / 2f+artOffset[truck].y);
				
		Vector2 backWheelPos = new Vector2(-87, 60);
		float wheelScale = SCALE;
		// Index 12 draws smaller wheels. The x offset still multiplies by SCALE while the y offset
		// multiplies by the sprite's own scale. So for index 12 the back rim lands at x = -87 -
		// 0.4·width and y = 48 - 0.4·height.
		if(truck==12)wheelScale = 0.8f;
		
		rimB = new Sprite(0, 0, rim);
		rimB.setScaleCenter(0, 0);
		rimB.setScale(wheelScale);
		rimB.setPosition((backWheelPos.x * SCALE - (rimB.getWidth() * rimB.getScaleX()) / 2f), (backWheelPos.y * rimB.getScaleY() - (rimB.getHeight() * rimB.getScaleY()) / 2f));

		wheelB = new Sprite(0, 0, wheel);
		wheelB.setScaleCenter(0, 0);
		wheelB.setScale(wheelScale);
		wheelB.setPosition((backWheelPos.x * SCALE - (wheelB.getWidth() * wheelB.getScaleX()) / 2f), (backWheelPos.y * wheelB.getScaleY() - (wheelB.getHeight() * wheelB.getScaleY()) / 2f));		
			
		Vector2 frontWheelPos = new Vector2(87, 60);
	
		rimF = new Sprite(0, 0, rim);
		rimF.setScaleCenter(0, 0);
		rimF.setScale(wheelScale);
		rimF.setPosition((frontWheelPos.x * SCALE - (rimF.getWidth() * rimF.getScaleX()) / 2f), (frontWheelPos.y * rimF.getScaleY() - (rimF.getHeight() * rimF.getScaleY()) / 2f));	

		wheelF = new Sprite(0, 0, wheel);
		wheelF.setScaleCenter(0, 0);
		wheelF.setScale(wheelScale);
		wheelF.setPosition((frontWheelPos.x * SCALE - (wheelF.getWidth() * wheelF.getScaleX()) / 2f), (frontWheelPos.y * wheelF.getScaleY() - (wheelF.getHeight() * wheelF.getScaleY()) / 2f));
		
		// Attach order sets draw order: the body goes first, then each rim is drawn under its
		// tyre.
		super.attachChild(frame);
		super.attachChild(rimB);
		super.attachChild(wheelB);
		super.attachChild(rimF);
		super.attachChild(wheelF);
		
		
		
		// Attached last and fully transparent, so it covers the art without showing. contains and
		// getWidth both read it, so the item is 200 wide whatever the textures measure.
		rect = new Rectangle(-100, -100, 200, 200);
		rect.setColor(0, 0, 0, 0);
		super.attachChild(rect);
		
	}
	
	/**
	 * Hit testing ignores the sprites and uses only the transparent square.
	 */
	@Override
	public boolean contains(float pX, float pY)
	{
		return rect.contains(pX, pY);
	}
	
	@Override
	public void setState(boolean complete) 
	{
		
	}

	@Override
	public float getWidth() 
	{
		return rect.getWidth();
	}
	
	@Override
	protected void onPress(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		
		
	}

	@Override
	protected void onRelease(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		
	}

	@Override
	protected void onMove(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		
	}

	@Override
	protected void onClick(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Exceptions from writing the preference are dropped, and the screen is finished either
		// way, so it closes even if the save fails.
		SharedPreferences.Editor editor = settings.edit(); 
		try
		{
			editor.putString("truck", TruckID);
			editor.commit(); 
		}
		catch(Exception e)
		{
			
		}
		
		screen.finish();
		
	}
	
	/**
	 * Holds one offset per truck index, added to the body's centred position. The constructor
	 * indexes it without a bounds check.
	 */
	private static final Vector2 artOffset[] =
		{new Vector2(0,-20),
		new Vector2(-20,-40),
		new Vector2(0,-20),
		new Vector2(-10,-20),
		new Vector2(0,-20),
		new Vector2(0,-20),
		new Vector2(0,-20),
		new Vector2(0,-20),
		new Vector2(0,-20),
		new Vector2(0,-30),
		new Vector2(-10,-50),
		new Vector2(-10,-60),
		new Vector2(-10,-60),
		new Vector2(0,-20),
		new Vector2(0,-10)};
	
	private static final float SCALE = 1f;

}
