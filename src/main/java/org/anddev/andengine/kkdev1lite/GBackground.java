/*
 * Scrolling stage background driven by the public offset x. Four tiles, each 1024/6 = 170 wide,
 * are repositioned from x on every call, and a word sprite, a stage object and an end sprite
 * appear only inside fixed ranges of 170-unit segments. initialImage builds the sprites,
 * initialValue picks the stage's tile and sets x to 100, and running must be called each frame
 * after the caller has advanced x. release detaches and nulls every sprite.
 */
package org.anddev.andengine.kkdev1lite;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.kkdev1lite.extend.GTiledSprite;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GBackground extends DynamicCapacityLayer{
	private TiledTextureRegion backgroundSheet;
	private MapTextureRegion backgroundObjSheet;
	private GTiledSprite backSprite1;
	private GTiledSprite backSprite2;
	private GTiledSprite backSprite3;
	private GTiledSprite backSprite4;
	
	private GameAnimatedSprite backObjSprite;
	private GameAnimatedSprite backWordSprite;
	private GameAnimatedSprite backEndSprite;
	private int imageBackgroundWidth;
	/**
	 * Scroll distance; x / imageBackgroundWidth gives the current segment index, which all the
	 * range checks use.
	 */
	public int x;
	public int y;
	private int gameStage;
	private int startX;
	
	void setBackgroundImages() {		
		
		// Stage numbers start at 1, so stage 1 selects tile 0 on all four background sprites.
		backSprite1.setCurrentTileIndex(gameStage - 1);
		backSprite2.setCurrentTileIndex(gameStage - 1);
		backSprite3.setCurrentTileIndex(gameStage - 1);
		backSprite4.setCurrentTileIndex(gameStage - 1);
		
		backObjSprite.spriteFrameByName("game_backobj" + gameStage + ".png");
		
		
	}
	
	void setWordImages() {	

		// The frame changes only while the sprite is hidden and the segment mod 8 is 2 or 6;
		// because running calls this before moveBackgroundImages, the first call in segment 2
		// still sees the sprite hidden and picks wordsmall_(cycle+1). For example, x = 340 gives
		// wordsmall_1, and x = 1700 (segment 10) gives wordsmall_2.
		if ((backWordSprite.isVisible() == false)
				&& (((x / imageBackgroundWidth) % 8 == 2)
						|| ((x / imageBackgroundWidth) % 8 == 6))
				) {
			backWordSprite.spriteFrameByName("wordsmall_" + ((x / (imageBackgroundWidth * 8)) + 1) + ".png");
		}
	}

	void moveBackgroundImages()
	{
		// With x = 100, startX = 100 + 85 = 185, which places the tiles at -14, 155, 324 and 493;
		// as x grows they slide left and wrap every 170 units.
		startX =  ((x % imageBackgroundWidth) + (imageBackgroundWidth / 2));
		backSprite1.setGPosition(imageBackgroundWidth - startX + 1, 160f);
		backSprite2.setGPosition(imageBackgroundWidth *2 - startX, 160f);
		backSprite3.setGPosition(imageBackgroundWidth *3 - startX - 1, 160f);
		backSprite4.setGPosition(imageBackgroundWidth *4 - startX - 2, 160f);
		int xWord;
		int xdiff;
		
		// The word is shown for segments 2 through 6 of each 8-segment cycle, anchored at 680 - 72
		// = 608 in cycle 0 and drawn at 240 + 608 - x, so at x = 340 it sits at 508 and then
		// slides left.
		if (((x / imageBackgroundWidth) % 8 >= 2) && ((x / imageBackgroundWidth) % 8 <= 6)) {
			xWord = x / (imageBackgroundWidth * 8);
			xWord = imageBackgroundWidth * xWord * 8 + imageBackgroundWidth * 4 - 72;
			xdiff = xWord - x;
			backWordSprite.setVisible(true);
			backWordSprite.setGPosition(240f + xdiff, 200f);
		} else {
			backWordSprite.setVisible(false);
		}
		
		// For segments 37 through 42 the object is anchored at int(170 * 39.5 + 15) = 6730 and
		// drawn at 240 + 6730 - x.
		if ((x / imageBackgroundWidth >= 37) && (x / imageBackgroundWidth <= 42)) {
			xWord = (int) (imageBackgroundWidth * 39.5 + 15);
			xdiff = xWord - x;
			backObjSprite.setVisible(true);
			backObjSprite.setGPosition(240f + xdiff, 165f);
		} else {
			backObjSprite.setVisible(false);
		}
		// From segment 42 on (x >= 7140), the end sprite is anchored at 44 * 170 + 30 = 7510 and
		// drawn 70 units further right.
		if (x / imageBackgroundWidth >= 42) {
			xWord = 44 * imageBackgroundWidth + 30;
			xdiff = xWord - x;
			backEndSprite.setVisible(true);
			backEndSprite.setGPosition(240f + xdiff + 70, 230f);
		} else {
			backEndSprite.setVisible(false);
		}
	}
	
    /**
     * Needs initialImage first, because setBackgroundImages uses the tile and object sprites.
     */
    void initialValue(int inType) {
    	
		
		gameStage = inType;
			
    	setBackgroundImages();
    	x = 100;
    	
    }

    void initialImage(TiledTextureRegion inBgSheet, MapTextureRegion inBgObjSheet) {
    	
		// Integer division gives 170, and every tile position and segment range depends on this
		// value.
		imageBackgroundWidth = 1024/6;

		backgroundSheet = inBgSheet;
		backgroundObjSheet = inBgObjSheet;

		backSprite1 = new GTiledSprite(0f, 0f, imageBackgroundWidth, 320, backgroundSheet.clone());
		backSprite1.setGPosition(0f, 160f);
		backSprite2 = new GTiledSprite(0f, 0f, imageBackgroundWidth, 320, backgroundSheet.clone());
		backSprite2.setGPosition(imageBackgroundWidth, 160f);
		backSprite3 = new GTiledSprite(0f, 0f, imageBackgroundWidth, 320, backgroundSheet.clone());
		backSprite3.setGPosition(imageBackgroundWidth * 2, 160f);
		backSprite4 = new GTiledSprite(0f, 0f, imageBackgroundWidth, 320, backgroundSheet.clone());
		backSprite4.setGPosition(imageBackgroundWidth * 3, 160f);
		
    	this.addEntity(backSprite1);
    	this.addEntity(backSprite2);
    	this.addEntity(backSprite3);
    	this.addEntity(backSprite4);

    	// The three object sprites start at frame 0 with no frame name; the stage and word frames
    	// are set later by setBackgroundImages and setWordImages.
    	backObjSprite = new GameAnimatedSprite(backgroundObjSheet.clone(), 0, 100.0f, 100.0f);
    	this.addEntity(backObjSprite);

    	backWordSprite = new GameAnimatedSprite(backgroundObjSheet.clone(), 0, 100.0f, 100.0f);
    	this.addEntity(backWordSprite);
    	
    	backEndSprite = new GameAnimatedSprite(backgroundObjSheet.clone(), 0, 100.0f, 100.0f);
    	this.addEntity(backEndSprite);
    	// A negative x scale mirrors the end sprite horizontally, and the y scale stretches it by
    	// half again.
    	backEndSprite.setScaleY(1.5f);
    	backEndSprite.setScaleX(-1.0f);
    	

    	
    }
 	
	void release() {

		this.removeEntity(backSprite1);
		backSprite1 = null;
		this.removeEntity(backSprite2);
		backSprite2 = null;
		this.removeEntity(backSprite3);
		backSprite3 = null;
		this.removeEntity(backSprite4);
		backSprite4 = null;
		this.removeEntity(backObjSprite);
		backObjSprite = null;
		this.removeEntity(backWordSprite);
		backWordSprite = null;
		this.removeEntity(backEndSprite);
		backEndSprite = null;
	}
	
    /**
     * The frame is chosen before positions and visibility are updated; the check in setWordImages
     * depends on this order.
     */
    void running() {
		
		setWordImages();
		moveBackgroundImages();
		
    	
    }
}
