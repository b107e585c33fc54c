/* Stand-in for the engine: the filtering a texture asks for. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Both carry no filter settings here, unlike AndEngine.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
}
