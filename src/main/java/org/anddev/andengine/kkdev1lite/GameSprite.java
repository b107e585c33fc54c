/*
 * A sprite that holds either a game reference or a touch handler, depending on which constructor
 * built it, and forwards touch events to that handler.
 */
package org.anddev.andengine.kkdev1lite;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameSprite extends Sprite {
	
	public TouchPlane sprTouch;
	public ExampleLauncher game;
	public float x_targetPos;
	public float y_targetPos;
	public float var_hold;
	
	public GameSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion,ExampleLauncher inGame) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.game=inGame;
		x_targetPos=-1;
		y_targetPos=-1;
		var_hold=0;
}

	public GameSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, TouchPlane inTouch){
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.sprTouch=inTouch;
		x_targetPos=-1;
		y_targetPos=-1;
		var_hold=0;
	}

	/**
	 * Only the constructor that takes a TouchPlane sets sprTouch, so this works only on sprites
	 * built that way.
	 */
	public void onTouchProcess(MotionEvent evt, int x, int y){

		sprTouch.onTouchProcess(evt, x, y);	

	}
}
