/* Stand-in for the engine: the textures to keep loaded; the engine loads the ones not yet loaded on each tick. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Texture> mTexturesManaged = new ArrayList<Texture>();

	public void loadTexture(final Texture pTexture) {
		if(!this.mTexturesManaged.contains(pTexture)) {
			this.mTexturesManaged.add(pTexture);
		}
	}

	public void loadTextures(final Texture ... pTextures) {
		for(final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	/**
	 * This stub only marks textures as loaded, while AndEngine uploads them to OpenGL.
	 */
	public void updateTextures() {
		for(final Texture texture : this.mTexturesManaged) {
			texture.setLoadedToHardware(true);
		}
	}
}
