/*
 * Menu layer showing one background sheet, four figure sprites and a text label, and switching
 * their tiles, positions and visibility for each numbered menu screen. initialImage must run
 * first: it stores the sheets and label, creates the sprites hidden and adds them to the layer.
 * setMenu picks a screen and, in every case, sets the visibility of all six entities, but it
 * resets tiles and positions only where a case assigns them, so values from earlier screens can
 * remain. setManImage turns a character number into a figure tile, and running does nothing.
 */
package org.anddev.andengine.kkdev1lite;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.kkdev1lite.extend.GTiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GMenu extends DynamicCapacityLayer {
	private TiledTextureRegion menuSheet;
	private TiledTextureRegion menuManSheet;
	private GTiledSprite menuSprite;
	private GTiledSprite menuObj1Sprite;
	private GTiledSprite menuObj2Sprite;
	private GTiledSprite menuObj3Sprite;
	private GTiledSprite menuObj4Sprite;
	private GameLabel menuWordLabel;

	public void initialImage(TiledTextureRegion inMenuSheet, TiledTextureRegion inMenuManSheet, GameLabel inWordLabel) {
		
		menuSheet = inMenuSheet;
		menuManSheet = inMenuManSheet;
		menuWordLabel = inWordLabel;
		// The label starts at x 420; screen 7 moves it to 240.
		menuWordLabel.setGPosition(420.0f, 120.0f);

		// The background uses the passed sheet itself, while each of the four figure sprites below
		// gets its own clone of the figure sheet.
		menuSprite = new GTiledSprite(0f, 0f, 482, 322, menuSheet);
		menuSprite.setGPosition(240f, 160f);
		menuSprite.setVisible(false);

		menuObj1Sprite = new GTiledSprite(0f, 0f, 170, 341, menuManSheet.clone());
		menuObj1Sprite.setGPosition(120.0f, 120f);
		menuObj1Sprite.setVisible(false);

		menuObj2Sprite = new GTiledSprite(0f, 0f, 170, 341, menuManSheet.clone());
		menuObj2Sprite.setGPosition(360f, 120f);
		menuObj2Sprite.setVisible(false);

		menuObj3Sprite = new GTiledSprite(0f, 0f, 170, 341, menuManSheet.clone());
		menuObj3Sprite.setGPosition(360f, 120f);
		menuObj3Sprite.setVisible(false);

		menuObj4Sprite = new GTiledSprite(0f, 0f, 170, 341, menuManSheet.clone());
		menuObj4Sprite.setGPosition(360f, 120f);
		menuObj4Sprite.setVisible(false);

		
		// The label is added last, so it is drawn over the background and figures.
		this.addEntity(menuSprite);
		this.addEntity(menuObj1Sprite);
		this.addEntity(menuObj2Sprite);
		this.addEntity(menuObj3Sprite);
		this.addEntity(menuObj4Sprite);
		this.addEntity(menuWordLabel);

	}

	void setManImage(int inLeftRight, int inMan) {
		
		// Indices 0 and 1 both map to tile 1, 2 to 5 map to themselves, 9 maps to 7 and 12 maps to
		// 6; the unset indices 6, 7, 8, 10 and 11 default to tile 0, and inMan below 0 or above 12
		// throws ArrayIndexOutOfBoundsException.
		int [] manMap = new int[13];
		
		manMap[0] = 1;
		manMap[1] = 1;
		manMap[2] = 2;
		manMap[3] = 3;
		manMap[4] = 4;
		manMap[5] = 5;
		manMap[9] = 7;
		manMap[12] = 6;
		
		// A value of 1 selects the right-hand figure (x 360); any other value selects the
		// left-hand one.
		if (inLeftRight == 1) {
			menuObj2Sprite.setCurrentTileIndex(manMap[inMan]);
		} else {
			menuObj1Sprite.setCurrentTileIndex(manMap[inMan]);
		}
		
	}
	
	public void setWordVisible() {

		menuWordLabel.setVisible(true);

	}


    /**
     * inType selects the screen. Cases 5 and 6 use inParam1 for the right figure, case 1 uses
     * inParam2 for the left figure and inParam1 for the right, case 3 uses all four parameters as
     * position choices, and case 7 uses inParam1 to choose the label text; the remaining cases
     * ignore the parameters, and an unknown type hides everything.
     */
    void setMenu(int inType, int inParam1, int inParam2, int inParam3, int inParam4) {

    	switch(inType) {
    	case 0:	// Start
    		menuSprite.setCurrentTileIndex(1);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(false);
    		menuObj2Sprite.setVisible(false);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(false);
    		break;
    	case 5:	// play2
    		setManImage(1, inParam1);
    		menuObj2Sprite.setGPosition(360f, 120f);
    		menuSprite.setCurrentTileIndex(2);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(false);
    		menuObj2Sprite.setVisible(true);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(false);
    		break;
    	case 2:	// play
    		menuSprite.setCurrentTileIndex(3);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(false);
    		menuObj2Sprite.setVisible(false);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(false);
    		break;
    	case 1: // mode select
    		setManImage(0, inParam2);
    		setManImage(1, inParam1);
    		menuObj1Sprite.setGPosition(120f, 120f);
    		menuObj2Sprite.setGPosition(360f, 120f);
    		menuObj1Sprite.setVisible(true);
    		menuObj2Sprite.setVisible(true);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuSprite.setCurrentTileIndex(0);
    		menuSprite.setVisible(true);
    		menuWordLabel.setVisible(false);
    		break;
    	case 6: // score
    		// Here the left figure shows tile 0 directly rather than going through manMap, and it
    		// moves to 100,148.
    		menuObj1Sprite.setCurrentTileIndex(0);
    		menuObj1Sprite.setGPosition(100f, 148f);
    		menuObj2Sprite.setGPosition(360f, 120f);
    		setManImage(1, inParam1);
    		menuSprite.setCurrentTileIndex(2);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(true);
    		menuObj2Sprite.setVisible(true);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(false);
    		break;
    	case 3: // game select
    		// All four figures show tile 8 as markers, and each parameter picks a y from a small
    		// table; for example, inParam2 = 1 puts the second marker at 70,50. A value outside a
    		// table's cases leaves that marker where an earlier screen put it.
    		menuObj1Sprite.setCurrentTileIndex(8);
    		menuObj2Sprite.setCurrentTileIndex(8);
    		menuObj3Sprite.setCurrentTileIndex(8);
    		menuObj4Sprite.setCurrentTileIndex(8);
    		switch(inParam1) {
    		case 0:
    			menuObj1Sprite.setGPosition(70f, 275f);
    			break;
    		case 1:
    			menuObj1Sprite.setGPosition(70f, 250f);
    			break;
    		case 2:
    			menuObj1Sprite.setGPosition(70f, 220f);
    			break;
    		}
    		switch(inParam2) {
    		case 0:
    			menuObj2Sprite.setGPosition(70f, 100f);
    			break;
    		case 1:
    			menuObj2Sprite.setGPosition(70f, 50f);
    			break;    			
    		case 2:
    			menuObj2Sprite.setGPosition(70f, 150f);
    			break;    			
    		}
    		switch(inParam3) {
    		case 0:
    			menuObj3Sprite.setGPosition(315f, 275f);
    			break;
    		case 1:
    			menuObj3Sprite.setGPosition(315f, 250f);
    			break;    			
    		}
    		switch(inParam4) {
    		case 0:
    			menuObj4Sprite.setGPosition(315f, 205f);
    			break;
    		case 1:
    			menuObj4Sprite.setGPosition(315f, 175f);
    			break;    			
    		}

    		menuSprite.setCurrentTileIndex(5);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(true);
    		menuObj2Sprite.setVisible(true);
    		menuObj3Sprite.setVisible(true);
    		menuObj4Sprite.setVisible(true);
    		menuWordLabel.setVisible(false);

    		break;
    	case 4: // play end
    		menuSprite.setCurrentTileIndex(4);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(false);
    		menuObj2Sprite.setVisible(false);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(false);
    		break;
    	case 7:
    		// inParam1 of 0 selects the first message and any other value selects the second; both
    		// are placed at 240,120.
    		if (inParam1 == 0) {
    			menuWordLabel.setText("Visit www.gamestudio.example");
    			menuWordLabel.setGPosition(240.0f, 120.0f);
    		} else {
    			menuWordLabel.setText("Please buy full version");
    			menuWordLabel.setGPosition(240.0f, 120.0f);
   		}
    		menuSprite.setCurrentTileIndex(0);
    		menuSprite.setVisible(true);
    		menuObj1Sprite.setVisible(false);
    		menuObj2Sprite.setVisible(false);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(true);
    		break;
    	default:
    		menuSprite.setVisible(false);
    		menuObj1Sprite.setVisible(false);
    		menuObj2Sprite.setVisible(false);
    		menuObj3Sprite.setVisible(false);
    		menuObj4Sprite.setVisible(false);
    		menuWordLabel.setVisible(false);
    		break;
    	}
    	
    }
	
	/**
	 * Left empty; this layer changes only through setMenu and setWordVisible.
	 */
	void running() 
	{ 	
	}
}
