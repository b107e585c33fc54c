/*
 * Positions the sprite by its centre, measured with the y axis pointing up from the bottom of a
 * 320-unit-high screen.
 */
package org.anddev.andengine.kkdev1lite.extend;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GTiledSprite extends TiledSprite {

	public GTiledSprite(float pX, float pY, float pTiledWidth, float pTiledHeight,	TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledWidth, pTiledHeight, pTiledTextureRegion);
	}
	
	public void setGPosition(final float pX, final float pY) {
		// For example, a sprite 40 wide and 40 high at (100, 100) gets a top-left corner of (80,
		// 200), because 320 - 100 - 20 = 200.
		this.setPosition(pX - this.getWidth() / 2, 320 - pY - this.getHeight() / 2);
	}

}
