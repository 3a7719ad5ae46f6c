// Stand-in for the AndEngine (GLES1) class of this name: only what this project calls, no renderer.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A font drawn with an outline, which adds the stroke to each side. */
public class StrokeFont extends Font {
	private final int mStrokeWidth;
	private final int mStrokeColor;

	public StrokeFont(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor, final int pStrokeWidth, final int pStrokeColor) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		this.mStrokeWidth = pStrokeWidth;
		this.mStrokeColor = pStrokeColor;
	}

	@Override
	public int getStringWidth(final String pText) {
		return super.getStringWidth(pText) + 2 * this.mStrokeWidth;
	}

	@Override
	public int getLineHeight() {
		return super.getLineHeight() + 2 * this.mStrokeWidth;
	}
}
