package org.anddev.andengine.opengl.texture.source;

/** Stand-in for the engine: an image to place on a texture. */
public interface ITextureSource {
	public int getWidth();

	public int getHeight();
}
