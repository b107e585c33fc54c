/*
 * A game object such as an attack hitbox, moving hazard, projectile, pickup or short effect, drawn
 * as one tiled sprite inside its own layer. initialImage must run first to create the sprite,
 * because initialValue calls setImage or setScale on it for every type except 1 and 2;
 * initialValue then sets speed, bounds, size, damage and lifetime from the type code. After that,
 * running is called once per frame: it moves the object, tests it against every player through
 * checkCollision, places the sprite relative to the background, and drops objStatus to 0 when the
 * object's time or life runs out.
 */
package org.anddev.andengine.kkdev1lite;

import java.util.ArrayList;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.kkdev1lite.extend.GTiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GObject  extends DynamicCapacityLayer{
	private GTiledSprite objSprite;
	private TiledTextureRegion objSheet;
	private GBackground backgroundObj;
	private ArrayList<Player> allPlayers;
	private Player player;

	public int x,y;
	private float xSpeed, ySpeed, objGravity;
	private int xObj,yObj;
	private int isLinkPlayer;
	private float xBoundStart, xBoundEnd;
	private float yBoundStart, yBoundEnd;
	public int direction;
	
	private int objDamage,objBlock;
	private int objActiveDistance;
	private int objType;
	
	private int objTime,actionTime;

	private int objWidth, objHeight, objCollision, objLife, objOwner;
	public int objVisible, objStatus;
	public int isAdded;
	
	/**
	 * Shows the given tile; the region is left unflipped only for a positive direction, so
	 * direction 0 is drawn flipped like -1.
	 */
	void setImage(int inFrame){
		objSprite.setCurrentTileIndex(inFrame);
		if(direction>0){
		objSprite.getTextureRegion().setFlippedHorizontal(false);}
		else{objSprite.getTextureRegion().setFlippedHorizontal(true);}
	}
	/**
	 * Types 1 and 2 are tied to inPlayer: their offsets are added to the player's position each
	 * frame, and they need a non-null inPlayer. Other types start at (inX, inY). For a moveType
	 * other than 0, 2 or 3, yObj and actionTime keep whatever values they already held.
	 */
	public void initialValue(int inType,int inX, int inY, int inDirection,
			int inOwner,GBackground inBackground, Player inPlayer,
			ArrayList<GObject> inAllObj,ArrayList<Player> inAllPlayer){
		isAdded = 0;
		objType = inType;
		objTime = 0;
		objOwner = inOwner;
		
		allPlayers = inAllPlayer;
		direction = inDirection;
		backgroundObj = inBackground;
		player = inPlayer;
		
		switch (inType){
		case 1:
			switch (player.moveType){
			case 0:
				yObj = 30; actionTime = 12;break;
			case 2:
				yObj = 15; actionTime = 12;break;	
			case 3:
				yObj = 30; actionTime = 60;break;
			}
			
			xSpeed = 0;ySpeed=0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			objHeight = 8;objCollision = 1;objVisible=0; objLife = 1; objStatus = 1;objGravity = 0;
			isLinkPlayer = 1;objActiveDistance = 0;
			objDamage = player.playerDamage;
			objBlock = 1; 
			switch (player.playerType){
			case 2:
				// With direction 1 and playerType 2 this gives xObj = -20 and width 20, so the box
				// is centred at player.x - 20.
				xObj = direction*-1*20;
				objWidth = 20;break;
			case 4:
				xObj = direction*-1*25;objBlock = 0;
				objWidth = 50;break;
			case 3:
				xObj = direction*-1*25;
				objWidth = 50;break;
			case 12:
				xObj = direction*-1*25;
				objWidth = 40;break;	
			case 7:
				xObj = direction*-1*20;
				objWidth = 40;break;
			default:
				xObj = direction*-1*18;
				objWidth = 20;break;
			}
			break;
		case 2:
			switch (player.moveType){
			case 0:
				yObj = 15; actionTime = 15;break;
			case 2:
				yObj = -5; actionTime = 15;break;	
			case 3:
				yObj = 15;
				if(inOwner == 0)actionTime = 30;
				else actionTime = 60;break;
				
			}
			xSpeed = 0;ySpeed=0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			objHeight = 8;objCollision = 1;objVisible=0; objLife = 1; objStatus = 1;objGravity = 0;
			objActiveDistance = 0;
			isLinkPlayer = 1;
			// The cast truncates, so playerDamage 15 gives 22, not 22.5.
			objDamage = (int)(player.playerDamage*1.5);
			objBlock = 1; 
			switch (player.playerType){
			case 2:
				if(player.playerGroup == 1){
				xObj = direction*-1*25;
				objWidth = 30;}
				else{
				xObj = direction*-1*25;
				objWidth = 26;
				}break;
			case 12:
				if(player.playerGroup == 1){
				xObj = direction*-1*25;
				objWidth = 60;}
				else{
				xObj = direction*-1*25;
				objWidth = 30;
				}break;
				
			default:
				xObj = direction*-1*25;
				objWidth = 22;break;
			}
			break;
		// Starts with status 2, dormant until the player comes within 50 on x; its gravity of -0.2
		// then builds ySpeed by -0.2 each frame.
		case 3:
			xObj = inX; yObj = inY;
			actionTime = 60;
			xSpeed = 0; ySpeed = 0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			objWidth = 10; objHeight = 10;objCollision=1;
			objVisible=1;objLife=1; objDamage=10; objStatus = 2;objGravity = -0.2f;
			objActiveDistance = 50;
			isLinkPlayer = 0;
			objBlock = 0; 
			setImage(2);
			break;
		case 4: case 5: case 6: case 7: case 8:
			
			xObj = inX; yObj = inY;
			actionTime = 999999;

	
			if(inType == 4) {	xSpeed = 0;
				ySpeed = 0;
				xBoundStart = -99999;
				yBoundStart = -99999;
				xBoundEnd = 99999;
				yBoundEnd = 99999;}
			if(inType == 5){
				xSpeed = 2;ySpeed = 0;
				// For inX = 100 the object patrols x from -100 to 300, moving 2 per frame and
				// reversing direction once it passes either bound.
				xBoundStart = inX - 200;
				yBoundStart = -99999;
				xBoundEnd = inX + 200;
				yBoundEnd = 99999;}
		if(inType == 6){
			xSpeed = 0;ySpeed = 2;
			xBoundStart = -99999;
			yBoundStart = inY -150;
			xBoundEnd = 99999;
			yBoundEnd = inY + 150;}
				
		if(inType == 7){
			xSpeed = 2;ySpeed = 2;
			xBoundStart = inX - 200;
			yBoundStart = inY - 200;
			xBoundEnd = inX + 200;
			yBoundEnd = inY + 200;}
		
		if(inType == 8){
			xSpeed = 2;ySpeed = -2;
			xBoundStart = inX - 200;
			yBoundStart = inY - 200;
			xBoundEnd = inX + 200;
			yBoundEnd = inY + 200;}
		
		objWidth = 30; objHeight = 30;objCollision=1;
		objVisible=1;objLife=9999; objDamage=10; objStatus = 1;objGravity = 0;
		objActiveDistance = 0;objBlock = 0; 	isLinkPlayer = 0;
		setImage(3);
			break;
		// Moves on both axes within 200 horizontally and 100 vertically of its start, and pulses
		// in scale in running.
		case 9:
			xObj = inX; yObj = inY;
			actionTime = 999999;
			xSpeed = 2;ySpeed = 4;
			xBoundStart = inX - 200;
			yBoundStart = inY - 100;
			xBoundEnd = inX + 200;
			yBoundEnd = inY + 100;
			objWidth = 10; objHeight = 10;objCollision=1;
			objVisible=1;objLife=9999; objDamage=10; objStatus = 1;objGravity = 0;
			objActiveDistance = 50;objBlock = 0; 	isLinkPlayer = 0;
			setImage(4);
			break;
		// These three are collected on contact for a power-up instead of dealing damage, as
		// checkCollision shows.
		case 10: case 11: case 12:
			xObj = inX; yObj = inY;
			actionTime = 5000;
			xSpeed = 0; ySpeed = 0;
			xBoundStart = 99999;
			yBoundStart = 99999;
			xBoundEnd = -99999;
			yBoundEnd = -99999;
			objWidth = 10; objHeight = 10;objCollision=1;
			objVisible=1;objLife=1; objDamage=0; objStatus = 1;objGravity = 0;
			objActiveDistance = 0;objBlock = 0; 	isLinkPlayer = 0;
			if(inType == 10) setImage(8);
			if(inType == 11) setImage(9);
			if(inType == 12) setImage(7);
			break;
		case 21:
			xObj = inX; yObj = inY;
			actionTime = 300;
			// The speed is multiplied by direction in running, so with direction 1 it travels left
			// 4 per frame, for up to 300 frames.
			xSpeed = -4; ySpeed = 0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			objWidth = 5; objHeight = 5;objCollision=1;
			objVisible=1;objLife=1; objDamage=40; objStatus = 1;objGravity = 0;
			objActiveDistance = 50;objBlock = 0; 	isLinkPlayer = 0;
			setImage(5);
			objSprite.setScale(0.3f);
			break;
		case 22:
			xObj = inX; yObj = inY;
			actionTime = 300;
			xSpeed = -4; ySpeed = 0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			objWidth = 5; objHeight = 5;objCollision=1;
			objVisible=1;objLife=1; objDamage=20; objStatus = 1;objGravity = 0;
			objActiveDistance = 50;objBlock = 0; 	isLinkPlayer = 0;
			setImage(0);
			break;
		case 90:
			xObj = inX; yObj = inY;
			actionTime = 30;
			xSpeed = 0; ySpeed = 0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			// No collision, so it hits nothing and ends only when its 30 frames run out.
			objWidth = 20; objHeight = 20;objCollision=0;
			objVisible=1;objLife=1; objDamage=0; objStatus = 1;objGravity = 0;
			isLinkPlayer = 0;objActiveDistance = 0;objBlock = 0; 	
			setImage(12);
			break;
		case 91:
			xObj = inX; yObj = inY;
			actionTime = 15;
			xSpeed = 0; ySpeed = 0;
			xBoundStart = -99999;
			yBoundStart = -99999;
			xBoundEnd = 99999;
			yBoundEnd = 99999;
			objWidth = 20; objHeight = 20;objCollision=0;
			objVisible=1;objLife=1; objDamage=0; objStatus = 1;objGravity = 0;
			isLinkPlayer = 0;objActiveDistance = 0;objBlock = 0; 	
			setImage(13);
			break;
		}
		
	}
	
	void initialImage(TiledTextureRegion inObjSheet){
		objSheet = inObjSheet;		
		
		// Works on a clone of the sheet rather than on the shared region, because setImage flips
		// the region this sprite uses; hidden until running places it.
		objSprite = new GTiledSprite(0, 0, 75, 75, this.objSheet.clone());
		objSprite.setVisible(false);
		this.addEntity(objSprite);

	}
	
	/**
	 * Centre-distance overlap test: a player with width 30 meets this object of width 20 when |dx|
	 * < 25 (integer division). Objects whose objOwner equals the player's group never hit that
	 * player.
	 */
	void checkCollision(){
		int xdiff,ydiff,checkDirection;
		
		if(objCollision == 0) return;
		
		// Iterates over an array taken from the list rather than over the list itself.
		Object[] iteratorPlayers = allPlayers.toArray();
		Player checkPlayer;
		for(int ii = 0; ii < iteratorPlayers.length; ii++) {
			checkPlayer = (Player)iteratorPlayers[ii];
			xdiff = Math.abs(checkPlayer.x - this.x);
			ydiff = Math.abs(checkPlayer.y - this.y);
			
			// checkDirection is -1 when the player is to the right of the object and 1 otherwise,
			// and is passed to hurt.
			if(checkPlayer.x - this.x > 0)checkDirection = -1; else checkDirection = 1;
			
			if( xdiff < (checkPlayer.playerWidth + this.objWidth)/2 && 
				ydiff < (checkPlayer.playerHeight + this.objHeight)/2 &&
				this.objOwner !=  checkPlayer.playerGroup){
				// Life drops once for each overlapping player in the same frame, and the loop does
				// not stop at 0, so a life-1 object still hits every player it overlaps in that
				// frame.
				this.objLife--;
				switch (this.objType){
				case 10:
					checkPlayer.powerUp(2, 100, 10);break;
				case 11:
					checkPlayer.powerUp(3, 1000, 10);break;
				case 12:
					checkPlayer.powerUp(4, 1000, 10);break;
				default:
					checkPlayer.hurt(objDamage, checkDirection, this.x, this.y, direction, objBlock);
				}
			}
		}
			
	}
	
	/**
	 * Collision is tested before the move, so it uses the position from the previous frame.
	 */
	void running(){
		if(objStatus == 2){
			x = xObj;y = yObj;
			if(Math.abs(player.x - x) < objActiveDistance) objStatus = 1; 
		}else{
			objTime++;
			checkCollision();
			xObj += xSpeed*direction;
			ySpeed += objGravity;
			// xObj and yObj are ints, so += with a float truncates toward zero: yObj 100 with
			// ySpeed -0.2 becomes 99, but 100 with 0.2 stays 100.
			yObj += ySpeed;
			// Leaving a bound flips the sign: direction reverses on x, ySpeed reverses on y.
			if(xObj < xBoundStart || xObj > xBoundEnd) direction = direction*-1;
			if(yObj < yBoundStart || yObj > yBoundEnd) ySpeed = -1*ySpeed;
			
			if (isLinkPlayer == 1){
				x = player.x + xObj;
				y = player.y + yObj;
				}
			else{
				x = xObj;
				y = yObj;
			}
		}
	
			// Drawn only within 300 of the background's x; screen x is that offset plus 240, and
			// screen y is the world y plus 110.
			int xdiff = (x - backgroundObj.x);

			if(xdiff < 300 && xdiff >-300){
			if(objVisible == 0) objSprite.setVisible(false);
			else objSprite.setVisible(true);
			
			objSprite.setGPosition( xdiff + 240 , y + 110 );
			
			if(objType == 9){
			// objTime % 3 - 1 cycles through -1, 0 and 1, so the scale steps through 0.9, 1.0 and
			// 1.1.
			objSprite.setScale((float)(1+0.1*(objTime % 3 - 1)));
			objSprite.setGPosition( xdiff + 240 , y + 110 );}
			
			if(objType >= 4 && objType <= 9){
				// Types 4 to 9 spin one degree per frame.
				objSprite.setRotation(objSprite.getRotation()+1);
			}
			
			}else{
			objSprite.setVisible(false);
		}
		
		if((objTime > actionTime)||(objLife <= 0)) objStatus = 0;
		if(isLinkPlayer == 1){
			// A linked hitbox also ends as soon as the player's current action no longer matches
			// its type.
			if( player.actionType != objType) objStatus = 0;
		}

	}
	
	/**
	 * After this objSprite is null, so running and setImage must not be called again.
	 */
	void release(){
		this.removeEntity(objSprite);
		objSprite = null;
	}

}
