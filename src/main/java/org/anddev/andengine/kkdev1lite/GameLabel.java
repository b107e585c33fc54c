/*
 * A text label that can be placed by its centre, with y measured upward from the bottom of a
 * 320-high area.
 */
package org.anddev.andengine.kkdev1lite;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class GameLabel extends ChangeableText{

	public GameLabel(float pX, float pY, Font mFontTitle, String inName){	super(pX, pY, mFontTitle, inName);
		
		

	}
	public void setGPosition(float pX, float pY){
		this.setPosition( pX - getWidth()/2 , 320 - pY - getHeight()/2 );
	}
}
