/* Stand-in for the engine: makes regions sized by an asset image and places the image on the texture. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class TextureRegionFactory {
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		// The asset path is used exactly as given, because this stub has no base path to add in
		// front of it. The engine instead prepends the prefix set through setAssetBasePath.
		final AssetTextureSource textureSource = new AssetTextureSource(pContext, pAssetPath);
		final TextureRegion textureRegion = new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, textureSource.getWidth(), textureSource.getHeight());
		pTexture.addTextureSource(textureSource, pTexturePositionX, pTexturePositionY);
		return textureRegion;
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final AssetTextureSource textureSource = new AssetTextureSource(pContext, pAssetPath);
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, textureSource.getWidth(), textureSource.getHeight(), pTileColumns, pTileRows);
		pTexture.addTextureSource(textureSource, pTexturePositionX, pTexturePositionY);
		return tiledTextureRegion;
	}
}
