/* Stand-in for the engine: an image to place on a texture. */
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	public int getWidth();

	public int getHeight();
}
