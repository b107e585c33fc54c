/* Stand-in for the engine: a rectangle showing a texture region; it is a touch area over that rectangle. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class BaseSprite extends Entity implements ITouchArea {
	protected float mBaseWidth;
	protected float mBaseHeight;
	private final TextureRegion mTextureRegion;

	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	/**
	 * This stub ignores the vertex buffer, while AndEngine's sprite draws from the buffer it is
	 * given.
	 */
	public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** The size becomes the base size. */
	public void setBaseSize() {
		this.mWidth = this.mBaseWidth;
		this.mHeight = this.mBaseHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
