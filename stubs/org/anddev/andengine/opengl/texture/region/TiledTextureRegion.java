/* Stand-in for the engine: a region cut into columns x rows tiles; the current tile index picks the tile's rectangle. */
package org.anddev.andengine.opengl.texture.region;

import android.opengl.GLES11;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.updateTextureRegionBuffer();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		// Any index is stored as given, even one at or past columns times rows, and the tile
		// rectangle then falls below the region. The engine ignores such an index.
		this.mCurrentTileIndex = pTileIndex;
		this.updateTextureRegionBuffer();
	}

	@Override
	protected TextureRegionBuffer onCreateTextureRegionBuffer() {
		return new TextureRegionBuffer(this, GLES11.GL_STATIC_DRAW) {
			@Override
			protected float getX1() {
				return (float)TiledTextureRegion.this.getTileX(0) / TiledTextureRegion.this.mTexture.getWidth();
			}

			@Override
			protected float getX2() {
				return (float)TiledTextureRegion.this.getTileX(1) / TiledTextureRegion.this.mTexture.getWidth();
			}

			@Override
			protected float getY1() {
				return (float)TiledTextureRegion.this.getTileY(0) / TiledTextureRegion.this.mTexture.getHeight();
			}

			@Override
			protected float getY2() {
				return (float)TiledTextureRegion.this.getTileY(1) / TiledTextureRegion.this.mTexture.getHeight();
			}
		};
	}

	/** The left (pSide 0) or right (pSide 1) edge of the current tile, in texture pixels. */
	private int getTileX(final int pSide) {
		final int tileWidth = this.getWidth() / Math.max(1, this.mTileColumns);
		return this.getTexturePositionX() + (this.mCurrentTileIndex % Math.max(1, this.mTileColumns) + pSide) * tileWidth;
	}

	private int getTileY(final int pSide) {
		final int tileHeight = this.getHeight() / Math.max(1, this.mTileRows);
		return this.getTexturePositionY() + (this.mCurrentTileIndex / Math.max(1, this.mTileColumns) + pSide) * tileHeight;
	}

	@Override
	public TiledTextureRegion clone() {
		final TiledTextureRegion clone = new TiledTextureRegion(this.mTexture, this.getTexturePositionX(), this.getTexturePositionY(), this.getWidth(), this.getHeight(), this.mTileColumns, this.mTileRows);
		clone.setCurrentTileIndex(this.mCurrentTileIndex);
		return clone;
	}
}
