/*
 * Heads-up layer for a two-sided match, built from one sprite sheet: two energy bars, two head
 * portraits, a joypad, a touch button, a pause button and a banner word sprite. initialImage must
 * run first, because every other method uses the sprites it creates; initialValue then resets the
 * energies and picks the portraits. setValues, setWords, setPause and unsetPause mostly store
 * state, and running applies it once per call: it counts the banner timer down and resizes a bar
 * only when its energy has changed. release detaches the sprites and nulls the fields, so later
 * calls that touch them throw NullPointerException.
 */
package org.anddev.andengine.kkdev1lite;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.kkdev1lite.extend.MapTextureRegion;

public class FrontEnd extends DynamicCapacityLayer {
	private GameAnimatedSprite headSprite1;
	private GameAnimatedSprite headSprite2;
	private GameAnimatedSprite engSprite1;
	private GameAnimatedSprite engSprite2;
	private GameAnimatedSprite joypadSprite;
	private GameAnimatedSprite joypadButtonSprite;
	private GameAnimatedSprite pauseButtonSprite;
	private GameAnimatedSprite gameWordsSprite;
	
	private float engMax;
	private float eng1;
	private float eng2;
	/**
	 * The -1 start means the first running call after a reset recomputes the bar geometry, unless
	 * the energy really is -1.
	 */
	private float previousEng1 = -1;
	private float previousEng2 = -1;
	private int runTime;
	/**
	 * Count of running calls for which the banner stays visible; at 0 the next running call hides
	 * it.
	 */
	private int wordsEffectiveTime;
		
	public void initialImage(MapTextureRegion inObjSheet, ChangeableText inTimeLabel) {
		runTime = 0;
		wordsEffectiveTime = 0;

		// Each sprite is built from its own clone of the sheet, with its own index and starting
		// frame name.
		engSprite1 = new GameAnimatedSprite(inObjSheet.clone(), 0, 100.0f, 100.0f,"energy.png");
		engSprite1.setGPosition(50f, 300f);
		engSprite2 = new GameAnimatedSprite(inObjSheet.clone(), 0, 100.0f, 100.0f,"energy.png");
		engSprite2.setGPosition(350f, 300f);

		headSprite1 = new GameAnimatedSprite(inObjSheet.clone(), 1, 100.0f, 100.0f,"head1.png");
		headSprite1.setGPosition(16f, 300f);
		headSprite1.setScale(0.5f);
		
		headSprite2 = new GameAnimatedSprite(inObjSheet.clone(), 1, 100.0f, 100.0f,"head1.png");
		// 16 + 446 = 462 places the second portrait 446 units to the right of the first.
		headSprite2.setGPosition(16f + 446, 300f);
		headSprite2.setScale(0.5f);

		joypadSprite = new GameAnimatedSprite(inObjSheet.clone(), 2, 100.0f, 100.0f,"joypad.png");
		joypadSprite.setGPosition(100f, 100f);
		joypadSprite.setVisible(false);
		
		joypadButtonSprite = new GameAnimatedSprite(inObjSheet.clone(), 3, 100.0f, 100.0f,"touch_right.png");
		joypadButtonSprite.setGPosition(100f + 320, 60f + 100);

		pauseButtonSprite = new GameAnimatedSprite(inObjSheet.clone(), 4, 100.0f, 100.0f,"button_pause.png");
		pauseButtonSprite.setGPosition(240f, 300f);
		pauseButtonSprite.setScale(0.7f);

		gameWordsSprite = new GameAnimatedSprite(inObjSheet.clone(), 5, 100.0f, 100.0f,"word_ready.png");
		gameWordsSprite.setGPosition(240f, 200f);
		gameWordsSprite.setVisible(false);

		// Entities are drawn in the order they are added, so the later ones, such as the pause
		// button, appear over the bars and portraits.
		this.addEntity(engSprite1);
		this.addEntity(engSprite2);
		this.addEntity(headSprite1);
		this.addEntity(headSprite2);
		this.addEntity(gameWordsSprite);
		this.addEntity(joypadSprite);
		this.addEntity(joypadButtonSprite);
		this.addEntity(pauseButtonSprite);
		
	}
		
	void setHeadImage(int inStage, int inPlayer) {
		// The left portrait follows inStage and the right one follows inPlayer; initialValue
		// passes the mode as the stage, so mode 2 selects frame head2.png.
		headSprite1.spriteFrameByName("head" + inStage + ".png");
		headSprite2.spriteFrameByName("head" + inPlayer + ".png");		
	}
	
	void initialValue(int inMode, int inPlayer, int inControlMethod) {

		// Both sides start at 300 of 500, so each bar opens at 60% of its full 150 width, which is
		// 90; resetting the previous values forces running to redraw both bars.
		engMax = 500;
		eng1 = 300;
		eng2 = 300;
		previousEng1 = -1;
		previousEng2 = -1;

		setHeadImage(inMode, inPlayer);
		// Only control method 0 shows the joypad; any other value leaves its visibility as it was.
		if (inControlMethod == 0) {
			joypadSprite.setVisible(true);
		}
		
	}
	
	/**
	 * The ints are stored as floats and take effect on screen at the next running call.
	 */
	void setValues(int inEng1, int inEng2) {
		
		eng1 = inEng1;
		eng2 = inEng2;
		
	}
	
	void setPause() {
		
		gameWordsSprite.spriteFrameByName("word_pause.png");
		// With a time of 1, the next running call counts down to 0 while still showing the word,
		// and the call after that hides it.
		wordsEffectiveTime = 1;
		gameWordsSprite.setVisible(true);
		
	}

	void unsetPause() {
	
		wordsEffectiveTime = 0;
		gameWordsSprite.setVisible(false);
		
	}

	/**
	 * inTime counts running calls; an inType outside 0..5 still sets the timer but keeps the
	 * previous frame.
	 */
	void setWords(int inType, int inTime) {

		wordsEffectiveTime = inTime;
		
		switch(inType) {
		case 0:
			gameWordsSprite.spriteFrameByName("word_go.png");
			gameWordsSprite.setGPosition(240f, 200f);
			break;

		case 1:
			gameWordsSprite.spriteFrameByName("word_caution.png");
			gameWordsSprite.setGPosition(240f, 200f);
			break;

		case 2:
			gameWordsSprite.spriteFrameByName("word_complete.png");
			gameWordsSprite.setGPosition(240f, 200f);
			break;

		case 3:
			gameWordsSprite.spriteFrameByName("word_gover.png");
			gameWordsSprite.setGPosition(240f, 200f);
			break;

		case 4:
			gameWordsSprite.spriteFrameByName("word_back.png");
			gameWordsSprite.setGPosition(240f, 200f);
			break;

		case 5:
			gameWordsSprite.spriteFrameByName("word_pause.png");
			gameWordsSprite.setGPosition(240f, 200f);
			break;

		default:
			break;
		}

	}
	
	/**
	 * Call only after all other use, since every sprite field is left null.
	 */
	void release() {

		this.removeEntity(headSprite1);
		headSprite1 = null;
		
		this.removeEntity(headSprite2);
		headSprite2 = null;
		
		this.removeEntity(engSprite1);
		engSprite1 = null;
		
		this.removeEntity(engSprite2);
		engSprite2 = null;
		
		this.removeEntity(gameWordsSprite);
		gameWordsSprite = null;

		this.removeEntity(joypadSprite);
		gameWordsSprite = null;
		
		this.removeEntity(joypadSprite);
		joypadSprite = null;
		
		this.removeEntity(joypadButtonSprite);
		joypadButtonSprite = null;
		
		this.removeEntity(pauseButtonSprite);
		pauseButtonSprite = null;
		
	}
	
	void running() { 
		
		runTime++;
		
		// The banner shows while the countdown is positive and loses one step per call.
		if (wordsEffectiveTime > 0) {
			wordsEffectiveTime--;
			gameWordsSprite.setVisible(true);
		} else {
			gameWordsSprite.setVisible(false);		
		}
		
		// At exactly zero energy, side one's bar and portrait are hidden; any other value shows
		// them again.
		if (eng1 == 0.0f) {
			engSprite1.setVisible(false);
			headSprite1.setVisible(false);
		} else {
			headSprite1.setVisible(true);
			engSprite1.setVisible(true);
			// The width scales eng1/engMax across 150 units, and x moves left by half the width
			// lost: eng1 = 300 gives width 90 and x = 125 - 0.4 / 2 * 150 = 95.
			if (previousEng1 != eng1) {
				previousEng1 = eng1;
				engSprite1.setWidth(150.0f * (eng1 / engMax));
				engSprite1.setGPosition((float) (125.0 - (1.0 - (eng1 / engMax)) / 2.0 * 150.0), 300f);
			}
		}

		// Side two mirrors side one, moving right by half the lost width: eng2 = 300 gives width
		// 90 and x = 355 + 30 = 385; there is no zero-energy check here, so this bar stays
		// visible.
		if (previousEng2 != eng2) {
			previousEng2 = eng2;
			engSprite2.setWidth(150.0f * (eng2 / engMax));
			engSprite2.setGPosition((float) (355.0 + (1.0 - (eng2 / engMax)) / 2.0 * 150.0), 300f);
		}
		
	}

}
