/* Stand-in for the engine: holds the colour behind the scene. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	/**
	 * Only stored in this stub; AndEngine clears the screen to this colour.
	 */
	private final float mRed, mGreen, mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
