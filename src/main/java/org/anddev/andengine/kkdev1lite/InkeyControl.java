/*
 * Holds directional and button state as int fields, plus a separate keyValue, which other code
 * sets through numeric codes and reads directly.
 */
package org.anddev.andengine.kkdev1lite;

public class InkeyControl {
	public int keyLeft, keyRight, keyUp, keyDown, keyValue;
	public int keyButton1, keyButton2, keyButton3, keyButton4, keyButton5;
	public int keyButton6, keyButton7;
	
	/**
	 * Clears every key to 0, but sets keyValue to -1 rather than 0.
	 */
	void resetKey(){
		 keyLeft = 0;
		 keyRight = 0;
		 keyUp = 0;
		 keyDown = 0;
		 keyButton1 = 0;
		 keyButton2 =0;
		 keyButton3 = 0;
		 keyButton4 =0;
		 keyButton5 = 0;
		 keyButton6 = 0;
		 keyButton7 = 0;
		 keyValue = -1;
		
	}
	/**
	 * Codes 0 to 3 are the directions, 4 to 10 are buttons 1 to 7, and 99 stores inOnOff as
	 * keyValue; any other code changes nothing.
	 */
	void setKey(int inType, int  inOnOff){
		switch(inType){
		case 0: keyLeft = inOnOff;break;
		case 1: keyRight = inOnOff;break;
		case 2: keyUp = inOnOff;break;
		case 3: keyDown = inOnOff;break;
		case 4: keyButton1 = inOnOff;break;
		case 5: keyButton2 = inOnOff;break;
		case 6: keyButton3 = inOnOff;break;
		case 7: keyButton4 = inOnOff;break;
		case 8: keyButton5 = inOnOff;break;
		case 9: keyButton6 = inOnOff;break;
		case 10: keyButton7 = inOnOff;break;
		case 99:keyValue = inOnOff;break;
		}
	}

}
