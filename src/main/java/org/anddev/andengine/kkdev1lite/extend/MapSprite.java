/*
 * Draws the one image picked from a MapTextureRegion by its key, and resizes itself to that image.
 * Switching images goes through setCurrentMapIndex, which moves the region's texture coordinates
 * and resets this sprite's base size together.
 */
package org.anddev.andengine.kkdev1lite.extend;

import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class MapSprite extends BaseSprite {
	// ===========================================================
	// Fields
	// ===========================================================
	private int isFirstSetup = 0;
	// ===========================================================
	// Constructors
	// ===========================================================

	public MapSprite(final float pX, final float pY, final float pMapWidth, final float pMapHeight, final MapTextureRegion pMapTextureRegion) {
		super(pX, pY, pMapWidth, pMapHeight, pMapTextureRegion);
		isFirstSetup = 0;
	}

	public MapSprite(final float pX, final float pY, final float pMapWidth, final float pMapHeight, final MapTextureRegion pMapTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pMapWidth, pMapHeight, pMapTextureRegion, pRectangleVertexBuffer);
		isFirstSetup = 0;
	}

	public MapSprite(final float pX, final float pY, final MapTextureRegion pMapTextureRegion) {
		// The size comes from the region's current entry, so that key must already be in the
		// region's map or the lookup fails.
		super(pX, pY, pMapTextureRegion.getMapWidth(), pMapTextureRegion.getMapHeight(), pMapTextureRegion);
		isFirstSetup = 0;
	}

	public MapSprite(final float pX, final float pY, final MapTextureRegion pMapTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pMapTextureRegion.getMapWidth(), pMapTextureRegion.getMapHeight(), pMapTextureRegion, pRectangleVertexBuffer);
		isFirstSetup = 0;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public MapTextureRegion getTextureRegion() {
		return (MapTextureRegion)super.getTextureRegion();
	}
	
	/**
	 * Only reloads on the first call or when the key differs from the region's current key. This
	 * skips rebuilding the buffer when the same image is asked for again.
	 */
	public void setCurrentMapIndex(final String pMapString) {

		MapImageValue imageValue = new MapImageValue();
		if ((isFirstSetup == 0) ||
			(getTextureRegion().mCurrentMapString.compareTo(pMapString) != 0)) {
			// Fills imageValue with the chosen entry's numbers and rebuilds the region's texture
			// coordinates. The base size below needs those numbers, so this call must come first.
			getTextureRegion().setCurrentMapIndex(pMapString, imageValue);

			// reset size value
			mBaseHeight = imageValue.imageSize[1];
			mBaseWidth = imageValue.imageSize[0];
			// Applies the new base width and height. A 30x16 entry makes the sprite 30 wide and 16
			// high.
			setBaseSize();
			isFirstSetup = 1;
		}
	}
}
