/*
 * Builds texture regions and map texture regions from assets, resources or any texture source.
 * Regions are sized to the source, and the source is registered in the texture at the region's
 * position. The asset path prefix is static, so it is shared by every later asset call. For map
 * regions, the XML parser is consumed while the region is constructed.
 */
package org.anddev.andengine.kkdev1lite.extend;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.ResourceTextureSource;

public class MapTextureRegionFactory {
	// ===========================================================
	// Fields
	// ===========================================================

	private static String sAssetBasePath = "";

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static void setAssetBasePath(final String pAssetBasePath) {
		// The prefix is joined to each asset path with no separator, so "gfx/" plus "map.png"
		// gives "gfx/map.png". It affects only calls made after it is set.
		sAssetBasePath = pAssetBasePath;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static TextureRegion extractFromTexture(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		// Only describes an area of the texture and adds no source, so the pixels must already be
		// placed there by other means.
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final ITextureSource textureSource = new AssetTextureSource(pContext, sAssetBasePath + pAssetPath);

		return createFromSource(pTexture, textureSource, pTexturePositionX, pTexturePositionY);
	} 

	/**
	 * The parser is read to its end while the region is built, so the same parser cannot be reused
	 * for another region afterwards.
	 */
	public static MapTextureRegion createMapFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final XmlResourceParser xpp) {
		final ITextureSource textureSource = new AssetTextureSource(pContext, sAssetBasePath + pAssetPath);

		return createMapFromSource(pTexture, textureSource, pTexturePositionX, pTexturePositionY, xpp);
	} 

	public static TextureRegion createFromResource(final Texture pTexture, final Context pContext, final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY) {
		final ITextureSource textureSource = new ResourceTextureSource(pContext, pDrawableResourceID);

		return createFromSource(pTexture, textureSource, pTexturePositionX, pTexturePositionY);
	}

	public static MapTextureRegion createMapFromResource(final Texture pTexture, final Context pContext, final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY, final XmlResourceParser xpp) {
		final ITextureSource textureSource = new ResourceTextureSource(pContext, pDrawableResourceID);

		return createMapFromSource(pTexture, textureSource, pTexturePositionX, pTexturePositionY, xpp);
	}

	public static TextureRegion createFromSource(final Texture pTexture, final ITextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY) {
		// The region covers the whole source image, taking its width and height from the source.
		final TextureRegion textureRegion = new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pTextureSource.getWidth(), pTextureSource.getHeight());
		// Registers the bitmap at the region's corner, so the pixels land where the region's
		// texture coordinates point.
		pTexture.addTextureSource(pTextureSource, textureRegion.getTexturePositionX(), textureRegion.getTexturePositionY());

		return textureRegion;
	}

	public static MapTextureRegion createMapFromSource(final Texture pTexture, final ITextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY, final XmlResourceParser xpp) {
		// The XML is parsed inside this constructor, before the source is added to the texture, so
		// a bad list still produces a region and the image is still added.
		final MapTextureRegion mapTextureRegion = new MapTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pTextureSource.getWidth(), pTextureSource.getHeight(), xpp);
		pTexture.addTextureSource(pTextureSource, mapTextureRegion.getTexturePositionX(), mapTextureRegion.getTexturePositionY());
		
		return mapTextureRegion;
	}
}
