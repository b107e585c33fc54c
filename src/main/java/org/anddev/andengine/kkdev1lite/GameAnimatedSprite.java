/*
 * A map-based sprite that can switch its frame by name and be placed by its centre in a coordinate
 * system whose y axis points up within a height of 320.
 */
package org.anddev.andengine.kkdev1lite;

import org.anddev.andengine.kkdev1lite.extend.MapSprite;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;

public class GameAnimatedSprite extends MapSprite{

	
	public ExampleLauncher game;

	

	

	public GameAnimatedSprite(final float pX, final float pY,
			final float pTileWidth, final float pTileHeight,
			final MapTextureRegion pMapTextureRegion,ExampleLauncher inGame) {
		super(pX, pY, pTileWidth, pTileHeight, pMapTextureRegion);
		game = inGame;
	}

	public GameAnimatedSprite(MapTextureRegion pMapTextureRegion, int inType, float pTileWidth,
			float pTileHeight) {
		super(0, 0, pTileWidth, pTileHeight, pMapTextureRegion);
	}

	public GameAnimatedSprite(MapTextureRegion pMapTextureRegion, int inType, float pTileWidth,
			float pTileHeight, String inName) {
		super(0, 0, pTileWidth, pTileHeight, pMapTextureRegion);
		super.setCurrentMapIndex(inName);
	}

	public void spriteFrameByName(String inName) {
		super.setCurrentMapIndex(inName);
		
	}
	public void setGPosition(float pX, float pY){
		// Converts a centre point to the top-left position: for a 75×75 sprite at scale 1 and
		// (240, 110), this gives (202.5, 172.5). The rotation centre works out to 0,0 at scale 1.
		setPosition( pX - getWidth()*getScaleX()/2 , 320 - pY - getHeight()*getScaleY()/2 );
		setRotationCenter(getWidth()*(1-getScaleX())/2, getHeight()*(1-getScaleY())/2);
	}
	public void setGRotation(float pRotate){
		setRotation(pRotate);
	}
	public float getGRotation(){
		return getRotation();
	}

}
