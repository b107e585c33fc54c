/*
 * Turns touches on a sprite into virtual key presses on an InkeyControl, with the game status and
 * control type deciding which screen regions respond. initWithTexture builds the sprite and sends
 * its touch events to onTouchProcess. That method flips y so it grows upward from the bottom, then
 * calls the begin, move or end handler. In status 3 the left side turns a drag into one of eight
 * directions through setKeyControl, while the right side times how long a press lasts; running()
 * advances those timers on each call and raises long-press keys. setControl must supply the
 * InkeyControl before touches arrive in any status the handlers act on.
 */
package org.anddev.andengine.kkdev1lite;

import android.graphics.Point;
import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TouchPlane {

	/**
	 * Picks the active switch case in the touch handlers. ccTouchBegin acts only on 1, 3 and 8 to
	 * 13; other values leave a touch doing nothing but the resets at the start of ccTouchBegin and
	 * the end of ccTouchEnded.
	 */
	private int gameStatus = 0;
	/**
	 * 0 or 1: picks which set of regions responds in each status; with 1, running() also turns
	 * long holds into keys 8 and 7.
	 */
	private int controlType;
	/**
	 * 0 steers from the fixed point (100,100) toward the touch; 1 steers from where the finger
	 * went down toward where it has moved.
	 */
	private int controlMethod;
	/**
	 * Drag endpoints in flipped coordinates, read by setKeyControl.
	 */
	private int startM_x, startM_y, endM_x, endM_y;
	/**
	 * Hold counters for the upper and lower halves of the right strip: 0 means not held, a press
	 * sets 1, and running() grows them only while controlType is 1.
	 */
	private int key1HoldTime, key2HoldTime;
	
	/**
	 * Receives every key change; it stays null until setControl runs.
	 */
	private InkeyControl inkeyControl;
	
	/*	Sprite sprTouch : 操作平面	*/
	public GameSprite sprTouch;
	
	/**
	 * Adding the sprite to the top layer and registering it as a touch area are both needed, since
	 * only a registered area gets onAreaTouched. Both calls go through the engine's current scene,
	 * so that scene must exist first.
	 */
	void initWithTexture(
			TextureRegion mTouchTextureRegion,
			int inX, 
			int inY,
			int inWidth,
			int inHeight, 
			ExampleLauncher inGame) {
		
		sprTouch = new GameSprite(inX, inY, inWidth, inHeight, mTouchTextureRegion, this) 
		{
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
            {
          
	          // Scene coordinates are cut to int here, before onTouchProcess flips y.
	          onTouchProcess(pSceneTouchEvent.getMotionEvent(), (int)pSceneTouchEvent.getX(), (int)pSceneTouchEvent.getY());
	          
                // Reports every touch action on the sprite as handled.
                return true;

            };
        };
        
		inGame.getEngine().getScene().getTopLayer().addEntity(this.sprTouch);
		inGame.getEngine().getScene().registerTouchArea(this.sprTouch);
		
	}
	
	void setGameStatus(int inGameStatus) {
		this.gameStatus = inGameStatus;
	}
	
	/**
	 * Zeroing both counters keeps a hold begun under the old control from turning into a long
	 * press under the new one.
	 */
	void setControl(InkeyControl newInkeyControl, int inType, int inMethod) {
		this.controlMethod = inMethod;
    	this.controlType = inType;
    	this.key1HoldTime = 0;
    	this.key2HoldTime = 0;
    	
    	this.inkeyControl = newInkeyControl;
	}
	
	/*每一帧处理的方法*/
	void running() {
		/*	右侧按键按住超过20帧后设置长按键	*/
		if(this.controlType == 1) {
			// A counter grows only after a press has set it to 1. Starting from 1, the 20th call
			// makes it 21, the first value above 20.
			if(key1HoldTime > 0) key1HoldTime ++; if(key2HoldTime > 0) key2HoldTime ++;
			// An upper-half hold raises key 8 and a lower-half hold raises key 7, and the call
			// repeats on every later frame until a release in the right strip zeroes the counter.
			if(key1HoldTime > 20 ) this.inkeyControl.setKey(8, 1);
			if(key2HoldTime > 20 ) this.inkeyControl.setKey(7, 1);
		}
	}
	
	void setControlMethod(int inMethod) {
		this.controlMethod = inMethod;
	}
	
	/*==========================================================================================
	 	游戏控制键盘控制部分 
	==========================================================================================*/
    void setKeyControl() {
    	// Four-digit pi puts angles a hair off: a drag straight up gives about 359.9999 rather
    	// than 360, still in the first sector.
    	float PI = (float) 3.1416;
		
		/* 计算在触控平面上的滑动方向角，正y轴为0度角，顺时针方向到360度 */
		float angle = (float) (180 + ((Math.atan2(-(endM_x - startM_x), -(endM_y - startM_y))) * (180/PI)));
		
		// A drag under 5 units on both axes counts as no direction and releases keys 0 to 3, so
		// small jitter near the start does not steer.
		if(Math.abs(endM_x - startM_x) < 5 && Math.abs(endM_y - startM_y) < 5) {
			this.inkeyControl.setKey(0, 0);
			this.inkeyControl.setKey(1, 0);
			this.inkeyControl.setKey(2, 0);
			this.inkeyControl.setKey(3, 0);
		} else {
	
			// Traced through atan2 in these y-up coordinates, a drag straight up gives about 360
			// and sets key 2. Right gives 90 and key 1, down gives 180 and key 3, left gives 270
			// and key 0. Each diagonal sector sets its two neighbouring keys, and the half-open
			// bounds put every angle in exactly one sector.
			if(angle > 337.5 || angle < 22.5) { // 0 degree sector (0 - 360 degree)
				this.inkeyControl.setKey(0, 0);
				this.inkeyControl.setKey(1, 0);
				this.inkeyControl.setKey(2, 1);
				this.inkeyControl.setKey(3, 0);
			}
			
			if(angle >= 22.5 && angle < 67.5) { // 1st sector
				this.inkeyControl.setKey(0, 0);
				this.inkeyControl.setKey(1, 1);
				this.inkeyControl.setKey(2, 1);
				this.inkeyControl.setKey(3, 0);
			}
			
			if(angle >= 67.5 && angle < 112.5) { // 2nd sector 
				this.inkeyControl.setKey(0, 0);
				this.inkeyControl.setKey(1, 1);
				this.inkeyControl.setKey(2, 0);
				this.inkeyControl.setKey(3, 0);
			}
	
			if(angle >= 112.5 && angle < 157.5) { // 3rd sector
				this.inkeyControl.setKey(0, 0);
				this.inkeyControl.setKey(1, 1);
				this.inkeyControl.setKey(2, 0);
				this.inkeyControl.setKey(3, 1);
			}
	
			if(angle >= 157.5 && angle < 202.5) {  // 4th sector
				this.inkeyControl.setKey(0, 0);
				this.inkeyControl.setKey(1, 0);
				this.inkeyControl.setKey(2, 0);
				this.inkeyControl.setKey(3, 1);
			}
	
			// For example, a drag down and to the left at 225 degrees lands here and holds keys 0
			// and 3 together.
			if(angle >= 202.5 && angle < 247.5) { // 5th sector
				this.inkeyControl.setKey(0, 1);
				this.inkeyControl.setKey(1, 0);
				this.inkeyControl.setKey(2, 0);
				this.inkeyControl.setKey(3, 1);
			}
	
			if(angle >= 247.5 && angle < 292.5) { // 6th sector
				this.inkeyControl.setKey(0, 1);
				this.inkeyControl.setKey(1, 0);
				this.inkeyControl.setKey(2, 0);
				this.inkeyControl.setKey(3, 0);
			}
	
			if(angle >= 292.5 && angle < 337.5) { // 7th sector
				this.inkeyControl.setKey(0, 1);
				this.inkeyControl.setKey(1, 0);
				this.inkeyControl.setKey(2, 1);
				this.inkeyControl.setKey(3, 0);
			}
		}
	}	
    
	 /**
     * Touch事件
     *
     * @param evt
     * @param x
     * @param y
     * @return
     */
    public int onTouchProcess(MotionEvent evt, int x, int y) {
    	// Pointer down/up codes carry the pointer's index from bit 8 up, so ACTION_POINTER_2_DOWN/UP
    	// are the second pointer's. A second finger therefore reaches the same begin and end
    	// handlers as the first.
    	switch (evt.getAction()) {
	  		case MotionEvent.ACTION_DOWN:
	  		case MotionEvent.ACTION_POINTER_DOWN:
	  		case MotionEvent.ACTION_POINTER_2_DOWN:
	  			// 320 - y flips the axis, and every region test uses the flipped values: a scene y
	  			// of 10 becomes 310, inside the toggle square's band of 280 to 320.
	  			ccTouchBegin(new Point(x, 320 - y));
	  			break;
	  			
	  		case MotionEvent.ACTION_UP:
	  		case MotionEvent.ACTION_POINTER_UP:
	  		case MotionEvent.ACTION_POINTER_2_UP:
	  			ccTouchEnded(new Point(x, 320 - y));
	  			break;
	  			
	  		case MotionEvent.ACTION_MOVE:
	  			ccTouchMoved(new Point(x, 320 - y));
	  			break;
	  		}
		// The result is always 0, and onAreaTouched ignores it. Actions not listed above, such as
		// cancel, reach no handler, so keys stay as last set.
		return 0;
	}
	
	void ccTouchBegin(Point convertedLocation) {
		
		// A press on the left side first forgets the last drag start. A press on the toggle square
		// in status 3 then leaves the start at (-1,-1), and with controlMethod 1 a later move is
		// measured from there.
		if(convertedLocation.x >= 0 && convertedLocation.x < 300) { startM_x = -1; startM_y = -1; }
		switch(this.gameStatus) {
		
		// Five 50-unit bands on the left, from 215-265 at the top down to 15-65, map to keys 4
		// through 8 in that order. A y below 15, or 265 and above, matches none.
		case 1: 
			if(  this.controlType == 0
				&& convertedLocation.x <= 200
				&& convertedLocation.y >= 215 && convertedLocation.y < 265 ) { 
				this.inkeyControl.setKey(4, 1);
			}

			if(  this.controlType == 0
				&& convertedLocation.x <= 200
				&& convertedLocation.y >= 165 && convertedLocation.y < 215 ) { 
				this.inkeyControl.setKey(5, 1);
			}

			if(  this.controlType == 0
				&& convertedLocation.x <= 200
				&& convertedLocation.y >= 115 && convertedLocation.y < 165 ) { 
				this.inkeyControl.setKey(6, 1);
			}

			if(  this.controlType == 0
				&& convertedLocation.x <= 200
				&& convertedLocation.y >= 65 && convertedLocation.y < 115 ) { 
				this.inkeyControl.setKey(7, 1);
			}

			if(  this.controlType == 0
				&& convertedLocation.x <= 200
				&& convertedLocation.y >= 15 && convertedLocation.y < 65 ) { 
				this.inkeyControl.setKey(8, 1);
			}
			break;
		case 3:
			// 切换显示手柄
			if ( this.controlType == 0
					&& convertedLocation.x >= 220 && convertedLocation.x < 260
					&& convertedLocation.y >= 280 && convertedLocation.y < 320) {
						
					// Sets key 10 to 1 while keyButton7 is 0 and to 0 otherwise. The else-if below
					// stops this press from also starting a drag.
					if(this.inkeyControl.keyButton7 == 0) { this.inkeyControl.setKey(10, 1); }
					else { this.inkeyControl.setKey(10, 0); }
				
			} else if (convertedLocation.x >= 0 && convertedLocation.x < 300) {
						// controlMethod 1 only records the start and waits for ccTouchMoved.
						// controlMethod 0 measures from (100,100) at once, so a press at (160,100)
						// gives angle 90 and sets key 1.
						if (this.controlMethod == 1) {
							startM_x = convertedLocation.x;
							startM_y = convertedLocation.y;
						} 
						if (this.controlMethod == 0) {
							startM_x = 100;
							startM_y = 100;
							endM_x = convertedLocation.x;
							endM_y = convertedLocation.y;
							this.setKeyControl();
						}
			}
			
			/* 右侧按键区：开始记录按住时间 */
			if( convertedLocation.x >= 300 && convertedLocation.x < 480
				&& convertedLocation.y >= 160 && convertedLocation.y <= 320) {
					// A press on the upper half, y = 320 included, starts the timer that decides
					// between a tap on key 4 and a long press on key 8.
					key1HoldTime = 1;
			}
			
			if( convertedLocation.x >= 300 && convertedLocation.x < 480
					&& convertedLocation.y >= 0 && convertedLocation.y < 160) {
						// A press on the lower half starts the timer that decides between a tap on
						// key 5 and a long press on key 7.
						key2HoldTime = 1;
			}
			
			break;
			
		// Only controlType 0 responds, with key 4 on a 100-unit square at the bottom centre.
		case 8: 
			if( this.controlType == 0
				&& convertedLocation.x >= 190 && convertedLocation.x <= 290
				&& convertedLocation.y >= 0 && convertedLocation.y <= 100) {
					this.inkeyControl.setKey(4, 1);
			}
			break;

		// controlType 1 uses a square at x 360-460 for key 4 and bands at x 275-415 for key 99
		// values 7 to 10. At y 265 or 195 two of those bands match and both calls run, the higher
		// value last. controlType 0 uses six bands at x 30-170 for values 1 to 6, with nothing
		// between 175 and 205.
		case 9: 
			if( this.controlType == 1
				&& convertedLocation.x >= 360 && convertedLocation.x <= 460 
				&& convertedLocation.y >= 0 && convertedLocation.y <= 100 ) {
					this.inkeyControl.setKey(4, 1);
			}

			if( this.controlType == 0
				&& convertedLocation.x >= 30 && convertedLocation.x <= 170
				&& convertedLocation.y >= 265 && convertedLocation.y <= 295 ) {  
					this.inkeyControl.setKey(99, 1);
			}

			if( this.controlType == 0
				&& convertedLocation.x >= 30 && convertedLocation.x <= 170
				&& convertedLocation.y >= 235 && convertedLocation.y < 265 ) {
					this.inkeyControl.setKey(99, 2);
			}

			if( this.controlType == 0
				&& convertedLocation.x >= 30 && convertedLocation.x <= 170
				&& convertedLocation.y >= 205 && convertedLocation.y < 235 ) {  
					this.inkeyControl.setKey(99, 3);
			}  

			if( this.controlType == 0
				&& convertedLocation.x >= 30 && convertedLocation.x <= 170
				&& convertedLocation.y >= 125 && convertedLocation.y < 175 ) {  
					this.inkeyControl.setKey(99, 4);
			}  

			if( this.controlType == 0
				&& convertedLocation.x >= 30 && convertedLocation.x <= 170
				&& convertedLocation.y >= 75 && convertedLocation.y < 125 ) {  
					this.inkeyControl.setKey(99, 5);
			}  

			if( this.controlType == 0
					&& convertedLocation.x >= 30 && convertedLocation.x <= 170
					&& convertedLocation.y >= 25 && convertedLocation.y < 75 ) {  
						this.inkeyControl.setKey(99, 6);
			}  
			
			if( this.controlType == 1
				&& convertedLocation.x >= 275 && convertedLocation.x <= 415
				&& convertedLocation.y >= 265 && convertedLocation.y <= 295 ) {  
					this.inkeyControl.setKey(99, 7);
			}
			
			if( this.controlType == 1
				&& convertedLocation.x >= 275 && convertedLocation.x <= 415
				&& convertedLocation.y >= 235 && convertedLocation.y <= 265 ) {  
					this.inkeyControl.setKey(99, 8);
			}
			
			if( this.controlType == 1
				&& convertedLocation.x >= 275 && convertedLocation.x <= 415
				&& convertedLocation.y >= 195 && convertedLocation.y <= 225 ) {  
					this.inkeyControl.setKey(99, 9);
			}
			
			if( this.controlType == 1
				&& convertedLocation.x >= 275 && convertedLocation.x <= 415
				&& convertedLocation.y >= 155 && convertedLocation.y <= 195 ) {  
					this.inkeyControl.setKey(99, 10);
			}
			
			break;
		// Only controlType 1 responds, with key 4 on a square at the bottom right.
		case 10: 
			if( this.controlType == 1
					&& convertedLocation.x >= 380 && convertedLocation.x <= 480 
					&& convertedLocation.y >= 0 && convertedLocation.y <= 100 ) {
						this.inkeyControl.setKey(4, 1);
				}
				break;	
			
		// controlType 0 layout: key 4 on the bottom-centre square, key 5 on a 70-unit square above
		// it, and four 60-unit squares on the left for key 99 values 1 to 4.
		case 11: 
			if( this.controlType == 0
					&& convertedLocation.x >= 190 && convertedLocation.x <= 290
					&& convertedLocation.y >= 0 && convertedLocation.y <= 100) {
						this.inkeyControl.setKey(4, 1);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 205 && convertedLocation.x <= 275
					&& convertedLocation.y >= 145 && convertedLocation.y <= 215) {
						this.inkeyControl.setKey(5, 1);
			}
				
			if( this.controlType == 0
					&& convertedLocation.x >= 65 && convertedLocation.x <= 125
					&& convertedLocation.y >= 140 && convertedLocation.y <= 200) {
						this.inkeyControl.setKey(99, 1);
			}
				
			if( this.controlType == 0
					&& convertedLocation.x >= 25 && convertedLocation.x <= 85
					&& convertedLocation.y >= 10 && convertedLocation.y <= 70) {
						this.inkeyControl.setKey(99, 3);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 110 && convertedLocation.x <= 170
					&& convertedLocation.y >= 10 && convertedLocation.y <= 70) {
						this.inkeyControl.setKey(99, 2);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 10 && convertedLocation.x <= 70
					&& convertedLocation.y >= 85 && convertedLocation.y <= 145) {
						this.inkeyControl.setKey(99, 4);
			}
			break;	
			
		// The same six regions as status 11, plus squares for key 99 values 5, 12 and 9.
		case 12: 
			if( this.controlType == 0
					&& convertedLocation.x >= 190 && convertedLocation.x <= 290
					&& convertedLocation.y >= 0 && convertedLocation.y <= 100) {
						this.inkeyControl.setKey(4, 1);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 205 && convertedLocation.x <= 275
					&& convertedLocation.y >= 145 && convertedLocation.y <= 215) {
						this.inkeyControl.setKey(5, 1);
			}
				
			if( this.controlType == 0
					&& convertedLocation.x >= 65 && convertedLocation.x <= 125
					&& convertedLocation.y >= 140 && convertedLocation.y <= 200) {
						this.inkeyControl.setKey(99, 1);
			}
				
			if( this.controlType == 0
					&& convertedLocation.x >= 25 && convertedLocation.x <= 85
					&& convertedLocation.y >= 10 && convertedLocation.y <= 70) {
						this.inkeyControl.setKey(99, 3);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 110 && convertedLocation.x <= 170
					&& convertedLocation.y >= 10 && convertedLocation.y <= 70) {
						this.inkeyControl.setKey(99, 2);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 10 && convertedLocation.x <= 70
					&& convertedLocation.y >= 85 && convertedLocation.y <= 145) {
						this.inkeyControl.setKey(99, 4);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 125 && convertedLocation.x <= 185
					&& convertedLocation.y >= 85 && convertedLocation.y <= 145) {
						this.inkeyControl.setKey(99, 5);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 10 && convertedLocation.x <= 70
					&& convertedLocation.y >= 200 && convertedLocation.y <= 260) {
						this.inkeyControl.setKey(99, 12);
			}
			if( this.controlType == 0
					&& convertedLocation.x >= 123 && convertedLocation.x <= 183
					&& convertedLocation.y >= 200 && convertedLocation.y <= 260) {
						this.inkeyControl.setKey(99, 9);
			}
			break;
			
		// Only the toggle square from status 3 responds here; a press here starts no drag and no
		// right-strip timer.
		case 13: 
			// 切换显示手柄
			if ( this.controlType == 0
					&& convertedLocation.x >= 220 && convertedLocation.x < 260
					&& convertedLocation.y >= 280 && convertedLocation.y < 320) {
						
					if(this.inkeyControl.keyButton7 == 0) { this.inkeyControl.setKey(10, 1); }
					else { this.inkeyControl.setKey(10, 0); }
			}
			break;
		}
		
	}
	
	/**
	 * Only statuses 3 and 9 react to movement.
	 */
	void ccTouchMoved(Point convertedLocation) {
		switch(this.gameStatus) {
			case 3:
				// Steering updates only while keyButton7 is 0. With controlMethod 0 the start
				// stays at (100,100), so each move re-aims from that point.
				if(convertedLocation.x >= 0 && convertedLocation.x < 300 && this.inkeyControl.keyButton7 == 0) {
					endM_x = convertedLocation.x;
					endM_y = convertedLocation.y;
					this.setKeyControl();
				}
				break;
				
			// Repeats status 9's press regions, so sliding a finger across the bands changes the
			// key 99 value without lifting.
			case 9: 
				if( this.controlType == 0
					&& convertedLocation.x >= 30 && convertedLocation.x <= 170
					&& convertedLocation.y >= 265 && convertedLocation.y <= 295 ) {  
						this.inkeyControl.setKey(99, 1);
				}

				if( this.controlType == 0
					&& convertedLocation.x >= 30 && convertedLocation.x <= 170
					&& convertedLocation.y >= 235 && convertedLocation.y < 265 ) {
						this.inkeyControl.setKey(99, 2);
				}

				if( this.controlType == 0
					&& convertedLocation.x >= 30 && convertedLocation.x <= 170
					&& convertedLocation.y >= 205 && convertedLocation.y < 235 ) {  
						this.inkeyControl.setKey(99, 3);
				}  

				if( this.controlType == 0
					&& convertedLocation.x >= 30 && convertedLocation.x <= 170
					&& convertedLocation.y >= 125 && convertedLocation.y < 175 ) {  
						this.inkeyControl.setKey(99, 4);
				}  

				if( this.controlType == 0
					&& convertedLocation.x >= 30 && convertedLocation.x <= 170
					&& convertedLocation.y >= 75 && convertedLocation.y < 125 ) {  
						this.inkeyControl.setKey(99, 5);
				}  

				if( this.controlType == 0
						&& convertedLocation.x >= 30 && convertedLocation.x <= 170
						&& convertedLocation.y >= 25 && convertedLocation.y < 75 ) {  
							this.inkeyControl.setKey(99, 6);
				}  
				
				if( this.controlType == 1
					&& convertedLocation.x >= 275 && convertedLocation.x <= 415
					&& convertedLocation.y >= 265 && convertedLocation.y <= 295 ) {  
						this.inkeyControl.setKey(99, 7);
				}
				
				if( this.controlType == 1
					&& convertedLocation.x >= 275 && convertedLocation.x <= 415
					&& convertedLocation.y >= 235 && convertedLocation.y <= 265 ) {  
						this.inkeyControl.setKey(99, 8);
				}
				
				if( this.controlType == 1
					&& convertedLocation.x >= 275 && convertedLocation.x <= 415
					&& convertedLocation.y >= 195 && convertedLocation.y <= 225 ) {  
						this.inkeyControl.setKey(99, 9);
				}
				
				if( this.controlType == 1
					&& convertedLocation.x >= 275 && convertedLocation.x <= 415
					&& convertedLocation.y >= 155 && convertedLocation.y <= 195 ) {  
						this.inkeyControl.setKey(99, 10);
				}
			
				break;
		}
	}
	
	void ccTouchEnded(Point convertedLocation) {
		switch(this.gameStatus) {
		case 3: 
			/* 取消手指触屏 */
			if(convertedLocation.x >= 0 && convertedLocation.x < 300 ) {
				// Lifting on the left side releases keys 0 to 3, whatever direction was held.
				this.inkeyControl.setKey(0, 0);
				this.inkeyControl.setKey(1, 0);
				this.inkeyControl.setKey(2, 0);
				this.inkeyControl.setKey(3, 0);
		  	}
			
			/*	松开右侧按键区时取消长按键 */
			if( convertedLocation.x >= 300 && convertedLocation.x < 480 ) {
					// Clears keys 7 and 8, which running() may have raised, and key 9.
					this.inkeyControl.setKey(7, 0);
					this.inkeyControl.setKey(8, 0);
					this.inkeyControl.setKey(9, 0);
			}
		
			// A release here counts as a tap when the counter is below 22, and the tap also clears
			// keys 5 to 9. A counter still at 0 passes as well, so the test does not depend on
			// where the press began.
			if( convertedLocation.x >= 300 && convertedLocation.x < 480
					&& convertedLocation.y >= 160 && convertedLocation.y <= 320
					&& key1HoldTime < 22 ) {
						this.inkeyControl.setKey(4, 1);
						this.inkeyControl.setKey(5, 0);
						this.inkeyControl.setKey(6, 0);
						this.inkeyControl.setKey(7, 0);
						this.inkeyControl.setKey(8, 0);
						this.inkeyControl.setKey(9, 0);
				}

				// Same tap rule for the lower half: key 5 goes on, and keys 4 and 6 to 9 go off.
				if( convertedLocation.x >= 300 && convertedLocation.x < 480
					&& convertedLocation.y >= 0 && convertedLocation.y < 160
					&& key2HoldTime < 22 ) {
						this.inkeyControl.setKey(4, 0);
						this.inkeyControl.setKey(5, 1);
						this.inkeyControl.setKey(6, 0);
						this.inkeyControl.setKey(7, 0);
						this.inkeyControl.setKey(8, 0);
						this.inkeyControl.setKey(9, 0);
				}
				break;
		// Status 9 does nothing on release, so its last key 99 value stays set.
		case 9: 
			break;
		}		
		// Any release in the right strip zeroes both counters, whatever the status. A release
		// outside it leaves them alone, and running() keeps counting.
		if(( convertedLocation.x >= 300 && convertedLocation.x < 480) ) {
			key1HoldTime = 0;
			key2HoldTime = 0;
		}	
	}


}
