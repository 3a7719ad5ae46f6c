package com.aceviral.textureManager;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.xmlpull.v1.XmlPullParser;

/**
 * One texture atlas: the PNG asset placed at the atlas origin, and the named regions that an XML
 * resource lists as region elements with name, x, y, width and height.
 */
public class TextureManager {

	private final BitmapTextureAtlas texture;
	private final HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public TextureManager(String atlasAsset, int xmlResId, Context context, int width, int height) {
		texture = new BitmapTextureAtlas(width, height, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, context, atlasAsset, 0, 0);

		XmlResourceParser parser = context.getResources().getXml(xmlResId);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("region")) {
					regions.put(parser.getAttributeValue(null, "name"), new TextureRegion(texture,
							parser.getAttributeIntValue(null, "x", 0), parser.getAttributeIntValue(null, "y", 0),
							parser.getAttributeIntValue(null, "width", 0),
							parser.getAttributeIntValue(null, "height", 0)));
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Bad atlas description for " + atlasAsset, e);
		} finally {
			parser.close();
		}
	}

	public BitmapTextureAtlas getTexture() {
		return texture;
	}

	/**
	 * @return the named region, or null when the atlas has no region of that name
	 */
	public TextureRegion getTextureRegion(String name) {
		return regions.get(name);
	}
}
