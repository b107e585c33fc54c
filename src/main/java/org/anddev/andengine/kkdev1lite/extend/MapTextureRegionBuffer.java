/*
 * Maps the current image of a MapTextureRegion to texture coordinates by dividing its texel
 * rectangle by the full texture size. The values therefore follow the region's current key each
 * time the buffer is rebuilt.
 */
package org.anddev.andengine.kkdev1lite.extend;

import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

public class MapTextureRegionBuffer extends TextureRegionBuffer {
	// ===========================================================
	// Constructors
	// ===========================================================

	public MapTextureRegionBuffer(final MapTextureRegion pTextureRegion, final int pDrawType) {
		super(pTextureRegion, pDrawType);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public MapTextureRegion getTextureRegion() {
		return (MapTextureRegion)super.getTextureRegion();
	}

	/**
	 * With a start x of 64 on a 256-wide texture, this gives 64 / 256 = 0.25.
	 */
	@Override
	protected float getX1() {
		final MapTextureRegion pTextureRegion = this.getTextureRegion();
		return pTextureRegion.getTexturePositionOfCurrentMapX() / pTextureRegion.getTexture().getWidth();
	}

	/**
	 * The right edge is the start plus the map width. For start 64, width 32 and texture width
	 * 256, this gives 96 / 256 = 0.375.
	 */
	@Override
	protected float getX2() {
		final MapTextureRegion pTextureRegion = this.getTextureRegion();
		return (pTextureRegion.getTexturePositionOfCurrentMapX() + pTextureRegion.getMapWidth()) / pTextureRegion.getTexture().getWidth();
	}

	/**
	 * The top edge divides by the texture height, not the width, so rectangles on non-square
	 * textures still map correctly.
	 */
	@Override
	protected float getY1() {
		final MapTextureRegion pTextureRegion = this.getTextureRegion();
		return pTextureRegion.getTexturePositionOfCurrentMapY() / pTextureRegion.getTexture().getHeight();
	}

	@Override
	protected float getY2() {
		final MapTextureRegion pTextureRegion = this.getTextureRegion();
		return (pTextureRegion.getTexturePositionOfCurrentMapY() + pTextureRegion.getMapHeight()) / pTextureRegion.getTexture().getHeight();
	}
}
