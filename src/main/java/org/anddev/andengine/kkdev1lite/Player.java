/*
 * Runs one fighter in a scrolling two-dimensional fight. initialValue loads a per-type preset of
 * stats, AI odds and attack timings. initialImage then builds the body and effect sprites; it
 * needs playerHeight and playerGroup from initialValue. running is the per-tick step: it reads
 * controls, applies gravity and movement, picks an animation frame and places the sprites, and for
 * the group-0 player it also scrolls the shared background. Players in any other group are steered
 * by AIControl, which writes presses into their own InkeyControl that moveControl reads in the
 * same tick. Attacks append GObject entries to a list shared with the other players, and the
 * public hurt and powerUp methods change this player's life and status.
 */
package org.anddev.andengine.kkdev1lite;

import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.kkdev1lite.extend.GTiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Extends a dynamic layer so the body and effect sprites live in this layer's own entity list;
 * release takes them out again.
 */
public class Player extends DynamicCapacityLayer {
// =========================================================
// Fields
// =========================================================
	public int playerStatus;
	/**
	 * Selects one of twelve presets in initialValue, and in running and hurt decides which
	 * projectile, sound and defeat object are used.
	 */
	public int playerType;
	/**
	 * 0 marks the player-controlled fighter: its damage is halved, the camera follows it and it is
	 * never AI-driven. Any other value gets an AI controller and level-scaled damage.
	 */
	public int playerGroup;
	public int playerWidth;
	public int playerHeight;
	public int playerLife;
	public int playerDamage;
	/**
	 * 0 free, 1 hit stun, 2 guarding, 3 defeated; moveControl changes it only once actionHold has
	 * run out.
	 */
	public int motion;
	/**
	 * World position; running clamps it to 50..7480 and, until the checkpoint is cleared, to
	 * gameMidPoint.
	 */
	public int x;
	/**
	 * Height above the ground line at 0; crouching pins it at -35, and a defeated player's keeps
	 * dropping below 0.
	 */
	public int y;
	/**
	 * Null for group 0; for other groups AIControl writes into it and running passes it to
	 * moveControl.
	 */
	InkeyControl AIKeyControl;
	/**
	 * 1 after a left press and -1 after a right press, so it has the opposite sign of walking
	 * speed; frames, attacks and knockback all read it.
	 */
	private float direction;
	private float gravity;
	private float speed;
	private float speedXJump;
	private float speedJump;
	private float xSpeed;
	private float ySpeed;
	/**
	 * Tick counter whose only use is alternating the two running frames every 10 ticks.
	 */
	private int inTime;	
	/**
	 * Damaging hits in the current window; hurt stops taking life once this exceeds maxHurtCount,
	 * and running clears it when hurtTime reaches 0.
	 */
	private int hurtCount;
	private int maxHurtCount;
	/**
	 * Ticks left in the hit window; each damaging hit restarts it at 120.
	 */
	private int hurtTime;
	/**
	 * Checkpoint x that the player cannot pass until checkPlayerMidPoint finds every enemy at or
	 * beyond it.
	 */
	private int gameMidPoint;

	// AI
	Player targetPlayer;
	/**
	 * Ticks before AIControl chooses again; the key state it last set stays in place meanwhile.
	 */
	private int AIHold;
	/**
	 * Chance fields are upper bounds compared against a roll of 0..99: f for far range, m for
	 * middle, n for near, a while airborne. Middle and near bounds are cumulative, each band
	 * running from the previous bound up to its own.
	 */
	private int fChanceAttackP;
	private int mChanceMoveF;
	private int mChanceMoveB;
	private int mChanceMoveJ;
	private int mChanceMoveD;
	private int mChanceDefense;
	private int mChanceAttackP;
	private int nChanceAttackP;
	private int nChanceAttackK;
	private int nChanceMoveD;
	private int nChanceMoveJ;
	private int nChanceDefense;
	private int aChanceJumpK;
	/**
	 * Hold fields are the AIHold values set after the matching choice; fDistance and nDistance
	 * split far, middle and near range.
	 */
	private int fHoldAttackP;	
	private int fHold;
	private int mHoldMoveF;
	private int mHoldMoveB;
	private int mHoldMoveJ;
	private int mHoldMoveD;
	private int mHoldDefense;
	private int mHoldAttackP;
	private int mHold;
	private int nHoldAttackP;
	private int nHoldAttackK;
	private int nHoldMoveD;
	private int nHoldMoveJ;
	private int nHoldDefense;
	private int nHold;
	private int fDistance;
	private int nDistance;

	// Action
	public int moveType;
	public int actionType;
	/**
	 * Countdown in ticks for the current action; while above 0, moveControl only lets the player
	 * turn on the ground.
	 */
	private int actionHold;
	/**
	 * Total length of a punch; its hit fires when actionHold reaches actionHoldEP. K and EK do the
	 * same for kicks, D is the guard lock and H the hit stun.
	 */
	private int actionHoldP;
	private int actionHoldEP;	
	private int actionHoldK;
	private int actionHoldEK;
	private int actionHoldD;
	private int actionHoldH;
	/**
	 * Base timings and speeds that running restores each tick, since status 3 overwrites the live
	 * ones; the int casts drop any fraction.
	 */
	private int origActionHoldP;
	private int origActionHoldEP;
	private int origActionHoldK;
	private int origActionHoldEK;
	private int origSpeed;
	private int origSpeedXJump;
	
	// Effect
	private int effectTime;
	/**
	 * Ticks at the start of an effect during which the effect tile is not advanced.
	 */
	private int initEffectTime;

	// Sound & Vibrate
	private int isNoSound;
	Sound[] soundFiles = new Sound[20];
	Vibrator vibrator;
	
	// Others
	private GBackground backgroundObj;
	private TiledTextureRegion playerSheet;
	private TiledTextureRegion objSheet;
	private TiledTextureRegion effectSheet;
	private GTiledSprite playerSprite;
	private GTiledSprite playerEffectSprite;
	/**
	 * Shared list of live objects that createObject appends to.
	 */
	private ArrayList<GObject> allObjects;
	/**
	 * Shared list scanned for overlap and checkpoint tests; a player's own group decides whether
	 * it counts as an enemy.
	 */
	private ArrayList<Player> allPlayers;

	/**
	 * 0 not reached, 2 reached with enemies still short of it, 1 cleared.
	 */
	private int finishMidPoint;
	
	// Random Generator
	private Random randomGen = new Random();

// =========================================================
// Getter & Setter
// =========================================================
	public void setMotion(int input) {
		motion = input;
	}
	
	public void setX(int input) {
		x = input;
	}
	
	public void setY(int input) {
		y = input;
	}
	
// =========================================================
// Methods
// =========================================================
	// Sound & Vibrate
	void playSoundWav(int inType) {
	    // inType must be 0..19, the size of soundFiles.
	    if (isNoSound == 0) {
	    	soundFiles[inType].play();	      
	    }
	}
	
	void playVibrate() {
		// Vibrates for 100 milliseconds; hurt calls it only for the group-0 player.
		vibrator.vibrate(100);
	}
	
	/**
	 * Resets motion state and places the player on the ground at x = inStartPoint, then loads the
	 * preset for inType; inSoundFiles must hold at least 20 entries. An inType outside 1..12
	 * matches no case and leaves the preset fields as they were, which is all zero on a new
	 * object, so playerStatus stays 0. The lists and background are kept as shared references.
	 */
	public void initialValue(int inType, int inGroup, int inGameLevel, int inStartPoint, GBackground inBackground, 
			ArrayList<GObject> inAllObj, ArrayList<Player> inAllPlayer, 
			Player inTargetPlayer, Sound[] inSoundFiles, int inIsNoSound) {

		isNoSound = inIsNoSound;
		for (int ii = 0; ii < 20; ii++)
			soundFiles[ii] = inSoundFiles[ii];

		playerType = inType;
		gameMidPoint = 3750;
		playerGroup = inGroup;
		maxHurtCount = 5;
		targetPlayer = inTargetPlayer;
		inTime = 0;
		xSpeed = 0;
		ySpeed = 0;
		// Starts with direction -1, the same as after a right press.
		direction = -1;
		moveType = 0;
		actionType = 0;
		actionHold = 0;
		AIHold = 0;
		hurtCount = 0;
		hurtTime = 0;
		y = 0;
		x = inStartPoint;
		effectTime = 0;
		initEffectTime = 0;
		switch (inType) {
		case 1:
			speed = 3;
			speedJump = 10;
			speedXJump = 3f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 110;		
			playerLife = 300;
			playerDamage = 20;
			playerStatus = 1;
			fChanceAttackP = 0;
			// Middle-range rolls for this preset: 0..19 step toward, 20..69 jump toward, 70..89
			// guard, 90..99 stop. The move-back, crouch and punch bands are empty because their
			// bounds equal the previous ones.
			mChanceMoveF = 20;
			mChanceMoveB = 20;
			mChanceMoveJ = 70;
			mChanceMoveD = 70;
			mChanceDefense = 90;
			mChanceAttackP = 90;
			// Near-range rolls for this preset: 0..19 punch, 20..49 kick, 50..59 crouch, 60..79
			// jump, 80..99 guard; the stop band is empty at 100.
			nChanceAttackP = 20;
			nChanceAttackK = 50;
			nChanceMoveD = 60;
			nChanceMoveJ = 80;
			nChanceDefense = 100;
			aChanceJumpK = 70;
			fHoldAttackP = 20;
			fHold = 10;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 0;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 20;
			mHold = 10;
			nHoldAttackP = 20;
			nHoldAttackK = 30;
			nHoldMoveD = 10;
			nHoldMoveJ = 10;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 400;
			nDistance = 90;
			actionHoldP = 20;
			actionHoldEP = 10;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 2:
			speed = 3;
			speedJump = 10;
			speedXJump = 4f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 110;		
			playerLife = 280;
			playerDamage = 20;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 40;
			mChanceMoveB = 40;
			mChanceMoveJ = 70;
			mChanceMoveD = 70;
			mChanceDefense = 70;
			mChanceAttackP = 70;
			nChanceAttackP = 20;
			nChanceAttackK = 50;
			nChanceMoveD = 70;
			nChanceMoveJ = 90;
			nChanceDefense = 95;
			aChanceJumpK = 50;
			fHoldAttackP = 20;
			fHold = 10;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 0;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 20;
			mHold = 10;
			nHoldAttackP = 20;
			nHoldAttackK = 30;
			nHoldMoveD = 10;
			nHoldMoveJ = 10;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 400;
			nDistance = 90;
			actionHoldP = 20;
			actionHoldEP = 10;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 3:
			speed = 3;
			speedJump = 10;
			speedXJump = 3f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 110;		
			playerLife = 250;
			playerDamage = 18;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 30;
			mChanceMoveB = 30;
			mChanceMoveJ = 35;
			mChanceMoveD = 45;
			mChanceDefense = 50;
			mChanceAttackP = 55;
			nChanceAttackP = 30;
			nChanceAttackK = 40;
			nChanceMoveD = 60;
			nChanceMoveJ = 70;
			nChanceDefense = 80;
			aChanceJumpK = 20;
			fHoldAttackP = 10;
			fHold = 10;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 10;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 10;
			mHold = 10;
			nHoldAttackP = 0;
			nHoldAttackK = 0;
			nHoldMoveD = 0;
			nHoldMoveJ = 0;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 300;
			nDistance = 90;
			actionHoldP = 35;
			actionHoldEP = 20;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 4:
			speed = 3;
			speedJump = 10;
			speedXJump = 3f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 110;		
			playerLife = 320;
			playerDamage = 20;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 30;
			mChanceMoveB = 30;
			mChanceMoveJ = 35;
			mChanceMoveD = 45;
			mChanceDefense = 50;
			mChanceAttackP = 55;
			nChanceAttackP = 20;
			nChanceAttackK = 30;
			nChanceMoveD = 50;
			nChanceMoveJ = 60;
			nChanceDefense = 70;
			aChanceJumpK = 20;
			fHoldAttackP = 10;
			fHold = 10;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 10;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 10;
			mHold = 10;
			nHoldAttackP = 0;
			nHoldAttackK = 0;
			nHoldMoveD = 0;
			nHoldMoveJ = 0;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 300;
			nDistance = 90;
			actionHoldP = 40;
			actionHoldEP = 25;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 5:
			speed = 2;
			speedJump = 10;
			speedXJump = 3;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 110;		
			playerLife = 350;
			playerDamage = 10;
			playerStatus = 1;
			fChanceAttackP = 30;
			mChanceMoveF = 10;
			mChanceMoveB = 20;
			mChanceMoveJ = 25;
			mChanceMoveD = 55;
			mChanceDefense = 60;
			mChanceAttackP = 80;
			nChanceAttackP = 5;
			nChanceAttackK = 20;
			nChanceMoveD = 30;
			nChanceMoveJ = 50;
			nChanceDefense = 70;
			aChanceJumpK = 10;
			fHoldAttackP = 60;
			fHold = 30;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 10;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 10;
			mHold = 10;
			nHoldAttackP = 0;
			nHoldAttackK = 0;
			nHoldMoveD = 0;
			nHoldMoveJ = 0;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 300;
			nDistance = 90;
			actionHoldP = 60;
			actionHoldEP = 30;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;			
		case 6:
			speed = 2;
			speedJump = 10;
			speedXJump = 4f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 90;		
			playerLife = 10;
			playerDamage = 10;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 80;
			mChanceMoveB = 80;
			mChanceMoveJ = 90;
			mChanceMoveD = 90;
			mChanceDefense = 90;
			mChanceAttackP = 90;
			nChanceAttackP = 30;
			nChanceAttackK = 50;
			nChanceMoveD = 50;
			nChanceMoveJ = 50;
			nChanceDefense = 80;
			aChanceJumpK = 50;
			fHoldAttackP = 20;
			fHold = 10;
			mHoldMoveF = 20;
			mHoldMoveB = 20;
			mHoldMoveJ = 0;
			mHoldMoveD = 20;
			mHoldDefense = 20;
			mHoldAttackP = 20;
			mHold = 10;
			nHoldAttackP = 20;
			nHoldAttackK = 30;
			nHoldMoveD = 20;
			nHoldMoveJ = 20;
			nHoldDefense = 20;
			nHold = 20;
			fDistance = 400;
			nDistance = 35;
			actionHoldP = 20;
			actionHoldEP = 10;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 7:
			speed = 3;
			speedJump = 10;
			speedXJump = 2f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 100;		
			playerLife = 70;
			playerDamage = 12;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 50;
			mChanceMoveB = 50;
			mChanceMoveJ = 55;
			mChanceMoveD = 65;
			mChanceDefense = 70;
			mChanceAttackP = 70;
			nChanceAttackP = 30;
			nChanceAttackK = 40;
			nChanceMoveD = 60;
			nChanceMoveJ = 70;
			nChanceDefense = 80;
			aChanceJumpK = 20;
			fHoldAttackP = 10;
			fHold = 10;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 10;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 10;
			mHold = 10;
			nHoldAttackP = 0;
			nHoldAttackK = 0;
			nHoldMoveD = 0;
			nHoldMoveJ = 0;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 300;
			nDistance = 70;
			actionHoldP = 55;
			actionHoldEP = 30;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 8:
			speed = 2;
			speedJump = 10;
			speedXJump = 3f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 100;		
			playerLife = 50;
			playerDamage = 10;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 30;
			mChanceMoveB = 30;
			mChanceMoveJ = 60;
			mChanceMoveD = 60;
			mChanceDefense = 60;
			mChanceAttackP = 60;
			nChanceAttackP = 30;
			nChanceAttackK = 50;
			nChanceMoveD = 50;
			nChanceMoveJ = 50;
			nChanceDefense = 80;
			aChanceJumpK = 50;
			fHoldAttackP = 20;
			fHold = 10;
			mHoldMoveF = 20;
			mHoldMoveB = 20;
			mHoldMoveJ = 0;
			mHoldMoveD = 20;
			mHoldDefense = 20;
			mHoldAttackP = 20;
			mHold = 10;
			nHoldAttackP = 20;
			nHoldAttackK = 30;
			nHoldMoveD = 20;
			nHoldMoveJ = 20;
			nHoldDefense = 20;
			nHold = 20;
			fDistance = 400;
			nDistance = 80;
			actionHoldP = 40;
			actionHoldEP = 20;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 9:
			speed = 2;
			speedJump = 10;
			speedXJump = 2f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 110;		
			playerLife = 450;
			playerDamage = 12;
			playerStatus = 1;
			fChanceAttackP = 40;
			mChanceMoveF = 10;
			mChanceMoveB = 20;
			mChanceMoveJ = 25;
			mChanceMoveD = 55;
			mChanceDefense = 60;
			mChanceAttackP = 85;
			nChanceAttackP = 10;
			nChanceAttackK = 20;
			nChanceMoveD = 30;
			nChanceMoveJ = 50;
			nChanceDefense = 70;
			aChanceJumpK = 10;
			fHoldAttackP = 60;
			fHold = 30;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 10;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 10;
			mHold = 10;
			nHoldAttackP = 0;
			nHoldAttackK = 0;
			nHoldMoveD = 0;
			nHoldMoveJ = 0;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 300;
			nDistance = 90;
			actionHoldP = 60;
			actionHoldEP = 30;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 10:
			speed = 2;
			speedJump = 10;
			speedXJump = 2f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 100;		
			playerLife = 50;
			playerDamage = 12;
			playerStatus = 1;
			fChanceAttackP = 10;
			mChanceMoveF = 10;
			mChanceMoveB = 20;
			mChanceMoveJ = 20;
			mChanceMoveD = 50;
			mChanceDefense = 60;
			mChanceAttackP = 80;
			nChanceAttackP = 5;
			nChanceAttackK = 10;
			nChanceMoveD = 30;
			nChanceMoveJ = 40;
			nChanceDefense = 60;
			aChanceJumpK = 0;
			fHoldAttackP = 60;
			fHold = 30;
			mHoldMoveF = 10;
			mHoldMoveB = 10;
			mHoldMoveJ = 10;
			mHoldMoveD = 10;
			mHoldDefense = 10;
			mHoldAttackP = 10;
			mHold = 10;
			nHoldAttackP = 0;
			nHoldAttackK = 0;
			nHoldMoveD = 0;
			nHoldMoveJ = 0;
			nHoldDefense = 10;
			nHold = 10;
			fDistance = 300;
			nDistance = 90;
			actionHoldP = 70;
			actionHoldEP = 30;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 11:
			speed = 2;
			speedJump = 10;
			speedXJump = 4f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 95;		
			playerLife = 30;
			playerDamage = 10;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 60;
			mChanceMoveB = 60;
			mChanceMoveJ = 90;
			mChanceMoveD = 90;
			mChanceDefense = 90;
			mChanceAttackP = 90;
			nChanceAttackP = 30;
			nChanceAttackK = 50;
			nChanceMoveD = 50;
			nChanceMoveJ = 50;
			nChanceDefense = 80;
			aChanceJumpK = 50;
			fHoldAttackP = 20;
			fHold = 10;
			mHoldMoveF = 20;
			mHoldMoveB = 20;
			mHoldMoveJ = 0;
			mHoldMoveD = 20;
			mHoldDefense = 20;
			mHoldAttackP = 20;
			mHold = 10;
			nHoldAttackP = 20;
			nHoldAttackK = 30;
			nHoldMoveD = 20;
			nHoldMoveJ = 20;
			nHoldDefense = 20;
			nHold = 20;
			fDistance = 400;
			nDistance = 60;
			actionHoldP = 20;
			actionHoldEP = 10;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;
			break;
		case 12:
			speed = 2;
			speedJump = 10;
			speedXJump = 4f;
			gravity = -0.4f;
			playerWidth = 60;
			playerHeight = 130;		
			playerLife = 450;
			playerDamage = 25;
			playerStatus = 1;
			fChanceAttackP = 0;
			mChanceMoveF = 30;
			mChanceMoveB = 30;
			mChanceMoveJ = 60;
			mChanceMoveD = 60;
			mChanceDefense = 90;
			mChanceAttackP = 90;
			nChanceAttackP = 20;
			nChanceAttackK = 60;
			nChanceMoveD = 80;
			nChanceMoveJ = 90;
			nChanceDefense = 95;
			aChanceJumpK = 30;
			fHoldAttackP = 20;
			fHold = 10;
			mHoldMoveF = 20;
			mHoldMoveB = 20;
			mHoldMoveJ = 0;
			mHoldMoveD = 20;
			mHoldDefense = 20;
			mHoldAttackP = 20;
			mHold = 10;
			nHoldAttackP = 20;
			nHoldAttackK = 30;
			nHoldMoveD = 20;
			nHoldMoveJ = 20;
			nHoldDefense = 20;
			nHold = 20;
			fDistance = 400;
			nDistance = 100;
			actionHoldP = 20;
			actionHoldEP = 10;		
			actionHoldK = 30;
			actionHoldEK = 20;
			actionHoldD = 30;
			actionHoldH = 15;			
			break;
		}
		
		// Damage is settled after the preset. The group-0 player's is halved by integer division,
		// while an AI's grows by 3 per level above 1, so type 1 at level 3 deals 20 + 6 = 26.
		if (playerGroup == 0) {
			finishMidPoint = 0;
			AIKeyControl = null;
			playerDamage = playerDamage / 2;
		} else {
			// AI players start as cleared, so the gameMidPoint clamp in running never applies to
			// them and checkPlayerMidPoint returns 0 at once.
			finishMidPoint = 1;
			AIKeyControl = new InkeyControl();
			playerDamage = playerDamage + (inGameLevel - 1) * 3;
		}

		// Save the original values;
		origActionHoldP = actionHoldP;
		origActionHoldEP = actionHoldEP;		
		origActionHoldK = actionHoldK;
		origActionHoldEK = actionHoldEK;
		origSpeed = (int)speed;
		origSpeedXJump = (int)speedXJump;
		
		backgroundObj = inBackground;
		allObjects = inAllObj;
		allPlayers = inAllPlayer;
	}
	
	/**
	 * Needs initialValue first, because the scale reads playerHeight and visibility reads
	 * playerGroup. The body sprite gets its own clone of the sheet, and setImage flips that clone,
	 * not playerSheet.
	 */
	public void initialImage(TiledTextureRegion inPlayerSheet, TiledTextureRegion inObjSheet, TiledTextureRegion inEffectSheet) {
		playerSheet = inPlayerSheet.clone();
		objSheet = inObjSheet.clone();
		effectSheet = inEffectSheet.clone();
		
		playerSprite = new GTiledSprite(0, 0, 170, 170, playerSheet.clone());
		playerSprite.setGPosition(100, 140);
		super.addEntity(playerSprite);
		if (playerGroup == 0) {
			playerSprite.setVisible(true);
		} else {
			// AI players stay hidden until running finds them within 300 of the camera offset.
			playerSprite.setVisible(false);
		}
		
		// Height 100 maps to scale 1, so a height of 110 draws at 1.1 and 130 at 1.3.
		playerSprite.setScale((float)(playerHeight / 100.0));
		
		playerEffectSprite = new GTiledSprite(0, 0, 170, 256, effectSheet);
		playerEffectSprite.setGPosition(100, 140);
		playerEffectSprite.setVisible(false);
		super.addEntity(playerEffectSprite);
	}

	/**
	 * Maps a frame number to a tile: 21 shows tile 0, and anything else shows inFrame + 1, so
	 * setImage(1) shows tile 2. Tiles below 100 are unflipped when direction is positive, and the
	 * branch for 100 and above reverses the flip.
	 */
	void setImage(int inFrame) {
		int i;
		
		if (inFrame == 21) {
			i = 0;
		} else {
			i = inFrame + 1;
		}
		
		playerSprite.setCurrentTileIndex(i % 100);
		
		if (i < 100) {
			if (direction > 0) {
				playerSprite.getTextureRegion().setFlippedHorizontal(false);
			} else {
				playerSprite.getTextureRegion().setFlippedHorizontal(true);
			}
		} else {
			if (direction > 0) {
				playerSprite.getTextureRegion().setFlippedHorizontal(true);
			} else {
				playerSprite.getTextureRegion().setFlippedHorizontal(false);
			}
		}
	}
	
	/**
	 * Runs from running only while the body is visible. For statuses 2 to 4 it counts effectTime
	 * down, and at 0 it hides the overlay and returns to status 1. Once initEffectTime is used up,
	 * it alternates the status's two tiles every 5 ticks; for example, status 3 with effectTime 12
	 * shows tile 2 and with 9 shows tile 3.
	 */
	void setEffect() {
		if (playerStatus == 2 || playerStatus == 3 || playerStatus == 4) {
			effectTime--;
			if (effectTime <= 0) {
				playerEffectSprite.setVisible(false);
				playerStatus = 1;
			} else {
				if (initEffectTime > 0) {
					initEffectTime--;
				} else {
					switch (playerStatus) {
					case 2:
						playerEffectSprite.setCurrentTileIndex(0 + effectTime / 5 % 2);
						break;
					case 3:
						playerEffectSprite.setCurrentTileIndex(2 + effectTime / 5 % 2);
						break;
					case 4:
						playerEffectSprite.setCurrentTileIndex(4 + effectTime / 5 % 2);
						break;
					}
				}
				
				playerEffectSprite.setVisible(true);
				// Same screen mapping as the body sprite: world x minus the camera offset, plus
				// 240.
				playerEffectSprite.setGPosition(x + 240 - backgroundObj.x, y + 160);
			}
		} else {
			playerEffectSprite.setVisible(false);
		}
	}
	
	/**
	 * Called from moveControl for AI players that are free to act. It rolls once per decision and
	 * keeps the chosen keys for AIHold ticks. It first sets the facing pair toward the target,
	 * then picks by distance. Beyond fDistance it may punch. Between nDistance and fDistance on
	 * the ground it walks, jumps, crouches, guards, punches or stops. Inside nDistance it clears
	 * the buttons and then punches, kicks, crouches, jumps, guards or stops.
	 */
	void AIControl() {
		if (AIHold > 0)
			AIHold--;
		
		if (AIHold <= 0) {
			if (motion == 0) {
				int xdiff = Math.abs(x - targetPlayer.x);
				int checkNum = randomGen.nextInt(100);
				
				if (AIHold == 0) {
					// Indices 0 and 1 always get opposite values, matching the pair the
					// middle-range forward step uses, so each decision starts facing the target.
					if (x < targetPlayer.x) {
						AIKeyControl.setKey(0, 0);
						AIKeyControl.setKey(1, 1);
					} else {
						AIKeyControl.setKey(0, 1);
						AIKeyControl.setKey(1, 0);
					}
					
					// In the air the roll may release index 2 with chance aChanceJumpK; the
					// middle-range branch needs y <= 0, so only the far and near checks still run,
					// and the near one presses index 5.
					if (y > 0) {
						if (checkNum < aChanceJumpK) {
							AIKeyControl.setKey(2, 0);
						}						
					} else {
						// After three or more counted hits it presses index 6, the slot
						// moveControl clears after handling keyButton3, which hops backward and
						// resets hurtCount. It returns without setting AIHold, so it decides again
						// next tick.
						if (hurtCount >= 3) {
							AIKeyControl.setKey(4, 0);
							AIKeyControl.setKey(5, 0);
							AIKeyControl.setKey(6, 1);
							AIKeyControl.setKey(7, 0);
							return;
						}
					}
					
					if (xdiff > fDistance) {
						if (checkNum < fChanceAttackP) {
							AIKeyControl.setKey(4, 1);
							AIKeyControl.setKey(5, 0);
							AIKeyControl.setKey(6, 0);
							AIKeyControl.setKey(7, 0);
							AIHold = fHoldAttackP;
						} else {
							AIHold = fHold;
						}
					}
					
					// Bands are cumulative, so a roll falls in at most one, and a band whose two
					// bounds are equal never fires.
					if (xdiff <= fDistance && xdiff >= nDistance && y <= 0) {
						if (checkNum >= 0 && checkNum < mChanceMoveF) {
							if (x < targetPlayer.x) {
								AIKeyControl.setKey(0, 0);
								AIKeyControl.setKey(1, 1);
							} else {
								AIKeyControl.setKey(0, 1);
								AIKeyControl.setKey(1, 0);
							}
							AIHold = mHoldMoveF;						
						}
						
						if (checkNum >= mChanceMoveF && checkNum < mChanceMoveB) {
							if (x < targetPlayer.x) {
								AIKeyControl.setKey(0, 1);
								AIKeyControl.setKey(1, 0);
							} else {
								AIKeyControl.setKey(0, 0);
								AIKeyControl.setKey(1, 1);
							}
							AIHold = mHoldMoveB;						
						}
						
						if (checkNum >= mChanceMoveB && checkNum < mChanceMoveJ) {
							if (x < targetPlayer.x) {
								AIKeyControl.setKey(0, 0);
								AIKeyControl.setKey(1, 1);
								AIKeyControl.setKey(2, 1);
								AIKeyControl.setKey(3, 0);
							} else {
								AIKeyControl.setKey(0, 1);
								AIKeyControl.setKey(1, 0);
								AIKeyControl.setKey(2, 1);
								AIKeyControl.setKey(3, 0);
							}
							AIHold = mHoldMoveJ;						
						}
						
						if (checkNum >= mChanceMoveJ && checkNum < mChanceMoveD) {
							if (x < targetPlayer.x) {
								AIKeyControl.setKey(0, 0);
								AIKeyControl.setKey(1, 1);
								AIKeyControl.setKey(2, 0);
								AIKeyControl.setKey(3, 1);
							} else {
								AIKeyControl.setKey(0, 1);
								AIKeyControl.setKey(1, 0);
								AIKeyControl.setKey(2, 0);
								AIKeyControl.setKey(3, 1);
							}
							AIHold = mHoldMoveD;						
						}
						
						if (checkNum >= mChanceMoveD && checkNum < mChanceDefense) {
							AIKeyControl.setKey(8, 1);
							AIHold = mHoldDefense;						
						}
						
						if (checkNum >= mChanceDefense && checkNum < mChanceAttackP) {
							AIKeyControl.setKey(4, 1);
							AIKeyControl.setKey(5, 0);
							AIKeyControl.setKey(6, 0);
							AIKeyControl.setKey(7, 0);
							AIHold = mHoldAttackP;						
						}
						
						if (checkNum >= mChanceAttackP) {
							AIKeyControl.setKey(0, 0);
							AIKeyControl.setKey(1, 0);
							AIKeyControl.setKey(2, 0);
							AIKeyControl.setKey(3, 0);
							AIHold = mHold;						
						}						
					}				
					
					if (xdiff < nDistance) {
						AIKeyControl.setKey(4, 0);
						AIKeyControl.setKey(5, 0);
						AIKeyControl.setKey(6, 0);
						AIKeyControl.setKey(7, 0);
						
						if (y > 0) {
							AIKeyControl.setKey(5, 1);							
						} else {
							if (checkNum < nChanceAttackP) {
								AIKeyControl.setKey(4, 1);
								AIHold = nHoldAttackP;
							}
							
							if (checkNum >= nChanceAttackP && checkNum < nChanceAttackK) {
								AIKeyControl.setKey(5, 1);
								AIHold = nHoldAttackK;
							}
							
							if (checkNum >= nChanceAttackK && checkNum < nChanceMoveD) {
								AIKeyControl.setKey(2, 0);
								AIKeyControl.setKey(3, 1);
								AIHold = nHoldMoveD;
							}
							
							if (checkNum >= nChanceMoveD && checkNum < nChanceMoveJ) {
								// A roll below 50 and one of 50 or more pick opposite index pairs,
								// so when the jump band lies wholly on one side of 50, the jump
								// direction never varies.
								if (checkNum < 50) {
									AIKeyControl.setKey(0, 1);
									AIKeyControl.setKey(1, 0);
								} else {
									AIKeyControl.setKey(0, 0);
									AIKeyControl.setKey(1, 1);
								}
								AIKeyControl.setKey(2, 1);
								AIKeyControl.setKey(3, 0);
								AIHold = nHoldMoveJ;
							}
							
							if (checkNum >= nChanceMoveJ && checkNum < nChanceDefense) {
								AIKeyControl.setKey(8, 1);
								AIHold = nHoldDefense;
							}
							
							// When nChanceDefense is 100 this band is empty.
							if (checkNum >= nChanceDefense && checkNum < 100) {
								AIKeyControl.setKey(0, 0);
								AIKeyControl.setKey(1, 0);
								AIKeyControl.setKey(2, 0);
								AIKeyControl.setKey(3, 0);
								AIHold = nHold;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Turns one tick of key state into motion. While an action runs, only turning on the ground is
	 * allowed; otherwise motion picks the branch. Each button is cleared from inkeyControl once
	 * handled, so it is not handled again unless set again; arrows are left alone. For AI players,
	 * AIControl runs first, so the keys read below are this tick's choice.
	 */
	public void moveControl(InkeyControl inkeyControl) {

		if (actionHold > 0) {
			if (inkeyControl.keyLeft == 1 && y <= 0) //Change direction
				direction = 1;
				
			if (inkeyControl.keyRight == 1 && y <= 0) //Change direction
				direction = -1;
		} else {
			switch (motion) {
			case 0: // Normal
				if (playerGroup != 0)
					AIControl();
				
				if (inkeyControl.keyLeft == 1 && y <= 0) {
					direction = 1;
					xSpeed = speed * -1;
					moveType = 1;
				}
				if (inkeyControl.keyRight == 1 && y <= 0) {
					direction = -1;
					xSpeed = speed;
					moveType = 1;
				}
				if (inkeyControl.keyLeft == 0 && inkeyControl.keyRight == 0 && y <= 0) {
					xSpeed = 0;
					moveType = 0;
				}
				
				// Down overrides any walking speed that left or right set just above.
				if (inkeyControl.keyDown == 1) {
					xSpeed = 0;
					moveType = 2;
				}
	
				// A jump keeps the sign of the walking speed but swaps its size for speedXJump;
				// standing still gives a straight-up jump.
				if (inkeyControl.keyUp == 1) {
					moveType = 3;
					if (y <= 0) { 
						ySpeed = speedJump;
						if (xSpeed > 0)
							xSpeed = speedXJump;
						if (xSpeed < 0) 
							xSpeed = speedXJump * -1;
					}
				}
				
				actionType = 0;
				// A grounded punch or kick while walking stops the player in place; in the air the
				// arc is kept.
				if (inkeyControl.keyButton1 == 1) {
					actionType = 1;
					actionHold = actionHoldP;				
					if (y <= 0) {						
						if (moveType == 1) {
							ySpeed = 0;
							xSpeed = 0;
							moveType = 0;
						}
					}
					inkeyControl.setKey(4, 0);
				}			
	
				if (inkeyControl.keyButton2 == 1) {
					actionType = 2;
					actionHold = actionHoldK;
					if (y <= 0) {						
						if (moveType == 1) {
							ySpeed = 0;
							xSpeed = 0;
							moveType = 0;
						}
					}
					inkeyControl.setKey(5, 0);
				}				
			
				// xSpeed = 10 * direction moves against the facing, since direction has the
				// opposite sign of walking. It also clears the hit window, so hurt takes life
				// again.
				if (inkeyControl.keyButton3 == 1) {
					moveType = 3;
					if (y <= 0) {
						ySpeed = 4;
						xSpeed = 10 * direction;
					}
					hurtCount = 0;
					hurtTime = 0;
					inkeyControl.setKey(6, 0);
				}			
				
				// Leaps forward at 1.4 times walking speed, for example 3 * 1.4 = 4.2 for speed 3.
				if (inkeyControl.keyButton4 == 1) {
					moveType = 3;
					if (y <= 0) {
						ySpeed = 6;
						xSpeed = (float)(speed * 1.4 * direction * -1.0);
					}
					inkeyControl.setKey(7, 0);
				}	
				
				// Guarding starts only on the ground; it sets motion 2 and locks other input for
				// actionHoldD ticks.
				if (inkeyControl.keyButton5 == 1) {
					inkeyControl.setKey(8, 0);
					if (y <= 0) {
						if (moveType == 1)
							moveType = 0;
						actionType = 4;
						actionHold = actionHoldD;

						xSpeed = 0;
						
						motion = 2;
					}
				}				
				break;
				
			// Reached only after the stun's actionHold has run out, so hit stun lasts actionHoldH
			// ticks.
			case 1: // Hurt
				motion = 0;
				actionType = 0;
				break;
				
			case 2: // Defense
				if (inkeyControl.keyLeft == 1) //Change direction
					direction = 1;
				if (inkeyControl.keyRight == 1) //Change direction
					direction = -1;
				
				if (inkeyControl.keyDown == 1) {
					moveType = 2;
				} else {
					moveType = 0;
				}
				
				// Leaving guard needs keyButton5 to read 0 on a tick where actionHold has run out.
				if (inkeyControl.keyButton5 == 0) { // Defense released
					actionType = 0;
					motion = 0;
				}
				break;							
				
			// Reached after the 80-tick countdown that hurt sets on defeat; powerUp then ignores
			// the player, and checkPlayerMidPoint no longer returns 2 for it.
			case 3: // Dead
				playerStatus = 0;
				break;
			}		
		}
	}
	
	/**
	 * Builds a GObject from objSheet carrying this player's group and the shared lists, then
	 * appends it to allObjects; inPlayer is passed through, and is null for defeat and hit
	 * markers.
	 */
	void createObject(int inType, int inX, int inY, int inDirection, Player inPlayer) {
		GObject playerObj = new GObject();
		playerObj.initialImage(objSheet);
		playerObj.initialValue(inType, inX, inY, inDirection, playerGroup, backgroundObj, inPlayer, allObjects, allPlayers);
	   	allObjects.add(playerObj);
	}
	
	/**
	 * Returns 1 once when the checkpoint is cleared. It returns 2 on each call while this living
	 * player stands within 100 of gameMidPoint and an enemy is still short of it, and 0 otherwise.
	 * An enemy is any listed player whose group is not 0, whatever its status. Example with
	 * gameMidPoint 3750: a player at 3700 gets 2 while an enemy is at 3600, and 1 on the first
	 * call after every enemy is at 3750 or beyond.
	 */
	public int checkPlayerMidPoint() {
		int allClear = 1;
		if (finishMidPoint == 1)
			return 0;

		Object[] iteratorPlayers = allPlayers.toArray();
		
		for (int ii = 0; ii < iteratorPlayers.length; ii++) {
			Player checkPlayer = (Player)iteratorPlayers[ii];
			if (checkPlayer.x < gameMidPoint && checkPlayer.playerGroup != 0) {
				allClear = 0;
				break;
			}
		}

		if (x > gameMidPoint - 100) {
			if (allClear == 1) {
				finishMidPoint = 1;
				return 1;
			} else {
				if (playerStatus != 0) {
					finishMidPoint = 2;
					return 2;
				}
			}
		} 
		
		if (finishMidPoint == 2 && allClear == 1) {
			finishMidPoint = 1;
			return 1;
		}
			
		return 0;
	}
	
	/**
	 * One tick for this player, in this order: status timing, then AI input, then movement,
	 * landing and overlap, then the animation frame, and last the sprite and camera, so the sprite
	 * shows this tick's position.
	 */
	public void running() {
		if (hurtTime > 0) {
			hurtTime--;
		}
		
		if (hurtTime == 0) {
			hurtCount = 0;
		}
		
		// playerStatus is 0 when defeated, 1 normal, and 2 to 4 when set by powerUp; status 2
		// regains one life per tick.
		if (playerStatus == 2) { // recover life
			playerLife++;
		}
		
		// Status 3 halves attack timings by integer division, so a 35-tick punch with its hit at
		// 20 becomes 17 with its hit at 10; any other status restores the originals each tick.
		if (playerStatus == 3) { // speed up
			actionHoldP = origActionHoldP / 2;
			actionHoldEP = origActionHoldEP / 2;		
			actionHoldK = origActionHoldK / 2;
			actionHoldEK = origActionHoldEK / 2;
			speed = origSpeed + 2;
			speedXJump = origSpeedXJump + 2;
		} else {
			actionHoldP = origActionHoldP;
			actionHoldEP = origActionHoldEP;		
			actionHoldK = origActionHoldK;
			actionHoldEK = origActionHoldEK;
			speed = origSpeed;
			speedXJump = origSpeedXJump;			
		}
		
		// Check control	
		if (playerGroup != 0)
			moveControl(AIKeyControl);
		
		inTime++;
		// The decrement comes after moveControl, so an action set this tick is already one tick
		// shorter when the frame is chosen below.
		if (actionHold > 0) {
			actionHold--;
		}
		
		// Check motion & calculate 
		ySpeed += gravity;
		// x and y are ints, so += truncates toward zero: a jump from the ground with speedJump 10
		// gives ySpeed 9.6 and y = 9 on its first tick.
		x += xSpeed;
		y += ySpeed;

		// Until checkPlayerMidPoint reports the checkpoint cleared, x stops at gameMidPoint.
		if (finishMidPoint != 1 && x > gameMidPoint)
			x = gameMidPoint;
		if (x > 7480)
			x = 7480;
		if (x < 50)
			x = 50;
			
		if (y <= 0) {
			// Motion 3 is left out, so a defeated player's vertical speed keeps gaining gravity.
			if (ySpeed < 0 && motion != 3) {
				ySpeed = 0;
			}
			
			// Landing from a jump ends any air attack and stops sideways drift.
			if (moveType == 3) {
				y = 0;
				ySpeed = 0;
				xSpeed = 0;
				moveType = 0;
				actionType = 0;			
				actionHold = 0;
			}
			
			if (moveType == 0 || moveType == 1) {
				y = 0;
			}
			
			if (moveType == 2) {
				y = -35;
			}
			
			// Keep players from overlapping
			if (playerGroup != 0) {
				// An AI player that comes within 30 of its grounded, undefeated target snaps to 30
				// to 34 away, on the side it is already on.
				if (targetPlayer != null && targetPlayer.motion != 3 && targetPlayer.y <= 0 
						&& x - targetPlayer.x < 30 && x - targetPlayer.x > -30) {
					xSpeed = 0;
					if (x > targetPlayer.x)
						x = targetPlayer.x + 30 + randomGen.nextInt(5);
					else
						x = targetPlayer.x - 30 - randomGen.nextInt(5);
				}
			} else {
				// The group-0 player is pushed to exactly 30 from each grounded, undefeated enemy
				// it overlaps.
				Object[] iteratorPlayers = allPlayers.toArray();
				
				for (int ii = 0; ii < iteratorPlayers.length; ii++) {
					Player checkPlayer = (Player)iteratorPlayers[ii];
					if (checkPlayer.motion != 3 && checkPlayer.playerGroup != 0 && checkPlayer.y <= 0
							&& x - checkPlayer.x < 30 && x - checkPlayer.x > -30) {
						xSpeed = 0;
						if (x > checkPlayer.x)
							x = checkPlayer.x + 30;
						else
							x = checkPlayer.x - 30;
					}
				}
			}
		}
		
		// moveType gives the stance (0 standing, 1 running, 2 crouching, 3 airborne, 4 defeated)
		// and actionType the action (0 none, 1 punch, 2 kick, 3 stun, 4 guard, 5 defeated).
		switch (moveType) {
		case 0: // Normal
			switch (actionType) {
			case 0: // No action
				setImage(1);
				break;
				
			case 1: // Point Attack
				// Example with actionHoldP 20 and actionHoldEP 10: actionHold reads 19 to 16 first
				// and shows frame 4, then 15 to 11 shows frame 5. At exactly 10 the hit fires
				// once, and frame 6 holds to the end.
				if (actionHold > actionHoldEP) { // Action Delay 
					if (actionHoldP - actionHold < 5) {
						setImage(4);
					} else {
						setImage(5);
					}
				} else {
					// The equality test fires on one tick only, since actionHold falls by 1 per
					// tick.
					if (actionHold == actionHoldEP) { // Action Event
						
						// Types 5, 9 and 10 fire projectiles from their own position, and 9 fires
						// two spaced 20 apart along direction; other types create object 1.
						switch (playerType) {
							
						case 5:
							this.playSoundWav(8);
							createObject(21, x, y + 30, (int)direction, this);
							break;
							
						case 9:
							this.playSoundWav(9);
							createObject(21, x, y + 30, (int)direction, this);
							createObject(21, (int)(x + 20 * direction), y + 30, (int)direction, this);
							break;
						case 10:
							this.playSoundWav(10);
							createObject(22, x, y + 30, (int)direction, this);
							break;
						
						default:
							if (playerType == 4) {
				            	this.playSoundWav(13);
				            } else {
				            	this.playSoundWav(5);					            	
				            }
				            createObject(1, 0, 0, (int)direction, this);
				            break;
						}
					}
					setImage(6);  // Point Attacking
				}
				break;

			case 2: // Kick Attack
				if (actionHold > actionHoldEK) { // Action Delay 
					setImage(7);
				} else {
					if (actionHold == actionHoldEK) { // Action Event
						this.playSoundWav(6);
						createObject(2, 0, 0, (int)direction, this);
					}
					setImage(8); // Kick Attacking
				}
				break;	
			
			case 3: // Hurt
				// Shows frame 15 for the first half of actionHoldH and frame 16 for the rest.
				if (actionHold > actionHoldH / 2) {
					setImage(15);
				} else {
					setImage(16);
				}
				break;	
				
			case 4: // Defense
				setImage(19);
				break;	
			}
			break;
			
		case 1: // Running
			// Alternates frames 2 and 3 every 10 ticks of inTime.
			setImage(2 + inTime / 10 % 2);
			break;			

		case 2: // Down
			switch (actionType) {
			case 0: // No action
				setImage(11);
				break;
				
			case 1: // Point Attack
				if (actionHold > actionHoldEP) { // Action Delay 
					if (actionHoldP - actionHold < 5) {
						setImage(11);
					} else {
						setImage(12);
					}					
				} else {
					if (actionHold == actionHoldEP) { // Action Event
						
						switch (playerType) {
							
						case 5:
							this.playSoundWav(8);
							createObject(21, x, y + 20, (int)direction, this);
							break;
							
						case 9:
							this.playSoundWav(9);
							createObject(21, x, y + 20, (int)direction, this);
							createObject(21, (int)(x + 20 * direction), y + 20, (int)direction, this);
							break;
						case 10:
							this.playSoundWav(10);
							createObject(22, x, y + 30, (int)direction, this);
							break;
						
						default:
				            if (playerType == 4) {
				            	this.playSoundWav(13);
				            } else {
				            	this.playSoundWav(5);					            	
				            }
							createObject(1, 0, 0, (int)direction, this);
							break;
						}
					}
					setImage(13);
				}
				break;
				
			case 2: // Kick Attack
				if (actionHold > actionHoldEK) { // Action Delay 
					setImage(13);
				} else {
					if (actionHold == actionHoldEK) { // Action Event
						this.playSoundWav(6);
						createObject(2, 0, 0, (int)direction, this);
					}
					setImage(14); // Kick Attacking
				}
				break;	
			
			case 3:
				setImage(17);
				break;	
				
			case 4: // Defense
				setImage(20); 
				break;	
			}
			break;

		case 3: // Jump
			switch (actionType) {
			case 0: // No action
				setImage(9);
				break;

			case 1: // Point Attack
				// In the air a punch has no wind-up frames and uses sound 6 for every type.
				if (actionHold == actionHoldEP) { // Action Event
					this.playSoundWav(6);
					createObject(1, 0, 0, (int)direction, this);
				}
				setImage(12);
				break;
				
			case 2: // Kick Attack
				if (actionHold == actionHoldEK) { // Action Event
					this.playSoundWav(6);
					createObject(2, 0, 0, (int)direction, this);
				}
				setImage(10);
				break;					

			case 3: // Hurt
				setImage(19);
				break;
			}
			break;

			
		case 4: // Dead
			switch (actionType) {
			// Only actionType 5 draws a frame here; hurt sets it together with moveType 4.
			case 5: // Dead
				setImage(21);
				break;

			}
			break;
		}
		
		// backgroundObj.x is the world x shown at screen x 240. The group-0 player drags it to
		// stay within 60, so its sprite sits between 180 and 300. For example, x 1000 with offset
		// 900 puts the sprite at 300 and moves the offset to 940.
		int xdiff = x - backgroundObj.x; 
		
		if (playerGroup == 0) {
			if (xdiff > 60) {
				// Screen y is y + 50 + half the height, for example 105 for a standing player 110
				// tall.
				playerSprite.setGPosition(300 , y + 50 + playerHeight / 2);
				backgroundObj.x = backgroundObj.x + (xdiff - 60);
			}
			
			if (xdiff < -60) {
				playerSprite.setGPosition(180 , y + 50 + playerHeight / 2);
				backgroundObj.x = backgroundObj.x + (xdiff + 60);
			}
			
			if (xdiff >= -60 && xdiff <= 60)
				playerSprite.setGPosition(xdiff + 240 , y + 50 + playerHeight / 2);
		} else {
			// AI players are drawn only within 300 of the camera offset; hidden ones skip
			// setEffect, so their effect timer pauses.
			if (xdiff < 300 && xdiff > -300) {
				playerSprite.setVisible(true);
				playerSprite.setGPosition(xdiff + 240 , y + 50 + playerHeight / 2);
			} else {
				playerSprite.setVisible(false);
			}
		}
		
		if (playerSprite.isVisible() == true) {
			setEffect();
		}
	}
	
	void setMotion() {
		switch (motion) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	/**
	 * Ignored once playerStatus is 0; otherwise the new status and timers replace any running
	 * effect instead of adding to it.
	 */
	public void powerUp(int inStatus, int inEffectTime, int inInitEffectTime) {
		if (playerStatus > 0) {
			this.playSoundWav(0); // power up
			playerStatus = inStatus;
			effectTime = inEffectTime;
			initEffectTime = inInitEffectTime;
		}
	}
	
	/**
	 * Applies one hit. inDirection 1 pushes x down and any other value pushes it up, by 15, or by
	 * 2 when inObjBlock is non-zero. Unless a guard stops it, the hit pushes further by inDamage,
	 * takes life while the hit window allows, and enters stun or the defeated state.
	 */
	public void hurt(int inDamage, int inDirection, int inX, int inY, int inObjDirect, int inObjBlock) {
		if (inDirection == 1) {
			if (inObjBlock == 0) {
				x = x - 15;
			} else {
				x = x - 2;
			}
		} else {
			if (inObjBlock == 0) {
				x = x + 15;
			} else {
				x = x + 2;
			}
		}
		
		// A guard stops the hit only when inObjBlock is non-zero and inDirection differs from
		// direction. A defeated player in motion 3 also falls through to the blocked branch.
		if ((motion == 0 || motion == 1) || 
				(motion == 2 && (inDirection == direction || inObjBlock == 0))) { // Beat Back
			if (inDirection == 1) {
				x = x - inDamage;
			} else {
				x = x + inDamage;
			}
			
			// With maxHurtCount 5, hits count while hurtCount is 0 to 5, so the sixth hit inside
			// one 120-tick window is the last to take life; later hits still knock back and stun.
			// Status 4 takes no life at all.
			if (playerStatus != 4 && hurtCount <= maxHurtCount) {
				playerLife = playerLife - inDamage;
				hurtCount++;
				hurtTime = 120;
				
				if (playerGroup == 0) {
					this.playVibrate();					
				}
			}
			
			if (playerLife < 0)
				playerLife = 0;
			
			// Defeat plays sound 1 with object 90 for the listed types and sound 2 with object 91
			// for the rest. It then launches the player opposite to its facing with a jump-sized
			// upward speed, and actionHold 80 is the countdown after which moveControl sets
			// playerStatus 0.
			if (playerLife == 0) { 
				if (playerType == 1 || playerType == 2 || playerType == 3 || playerType == 4 || 
						playerType == 5 || playerType == 9 || playerType == 12)  {
					this.playSoundWav(1);
					createObject(90, x, inY, (int)direction, null);
				} else {
					this.playSoundWav(2);
					createObject(91, x, inY, (int)direction, null);
				}
				
				motion = 3;
				moveType = 4;
				actionType = 5;
				actionHold = 80;
				xSpeed = direction * speed;
				ySpeed = speedJump + gravity;				
			} else { // Hurt
				if (playerStatus != 4 && hurtCount <= maxHurtCount) {
					this.playSoundWav(4); // hurt sound
					createObject(91, x, inY, (int)direction, null);
				}
				
				// Stun keeps an airborne or crouching stance; only standing and running drop to
				// standing.
				motion = 1;
				xSpeed = 0;

				if (moveType == 0 || moveType == 1) {
					moveType = 0;
				}
				actionType = 3;
				actionHold = actionHoldH;
			}
		} else { // Defense Pass
			// Blocked hit: only the small pushback above and a sound.
			this.playSoundWav(7);
		}
	}
	
	/**
	 * Detaches both sprites from this layer and drops them; running and setEffect use both, so
	 * neither may run afterwards.
	 */
	void release() {
		this.removeEntity(playerSprite);
		playerSprite = null;
		
		this.removeEntity(playerEffectSprite);
		playerEffectSprite = null;
	}
}
