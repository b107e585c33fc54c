/* Stand-in for the engine: a typeface at a size; it measures text as size-high lines of 0.6 x size wide letters (no glyphs are drawn). */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	/**
	 * Each letter counts as 0.6 of the size, while AndEngine measures the real glyphs.
	 */
	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}

	public float getLineHeight() {
		return this.mSize;
	}
}
