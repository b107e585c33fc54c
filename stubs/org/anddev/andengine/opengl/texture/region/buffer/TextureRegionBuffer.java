/* Stand-in for the engine: a region's texture coordinates (0..1), taken from getX1..getY2 whenever it is updated; x1 and x2 swap when the region is flipped. */
package org.anddev.andengine.opengl.texture.region.buffer;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TextureRegionBuffer {
	private final TextureRegion mTextureRegion;
	private final float[] mTextureCoordinates = new float[4];

	/**
	 * This stub ignores the draw type and makes no OpenGL buffer, keeping the coordinates in a
	 * float array, while AndEngine fills a GL buffer.
	 */
	public TextureRegionBuffer(final TextureRegion pTextureRegion, final int pDrawType) {
		this.mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** x1, y1, x2, y2 as last updated. */
	public float[] getTextureCoordinates() {
		return this.mTextureCoordinates;
	}

	public boolean isLoadedToHardware() {
		return this.mTextureRegion.getTexture().isLoadedToHardware();
	}

	public void update() {
		final boolean flipped = this.mTextureRegion.isFlippedHorizontal();
		this.mTextureCoordinates[0] = flipped ? this.getX2() : this.getX1();
		this.mTextureCoordinates[1] = this.getY1();
		this.mTextureCoordinates[2] = flipped ? this.getX1() : this.getX2();
		this.mTextureCoordinates[3] = this.getY2();
	}

	protected float getX1() {
		return (float)this.mTextureRegion.getTexturePositionX() / this.mTextureRegion.getTexture().getWidth();
	}

	protected float getX2() {
		return (float)(this.mTextureRegion.getTexturePositionX() + this.mTextureRegion.getWidth()) / this.mTextureRegion.getTexture().getWidth();
	}

	protected float getY1() {
		return (float)this.mTextureRegion.getTexturePositionY() / this.mTextureRegion.getTexture().getHeight();
	}

	protected float getY2() {
		return (float)(this.mTextureRegion.getTexturePositionY() + this.mTextureRegion.getHeight()) / this.mTextureRegion.getTexture().getHeight();
	}
}
