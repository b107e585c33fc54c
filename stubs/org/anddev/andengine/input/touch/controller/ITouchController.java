/* Stand-in for the engine: splits an Android touch into the pointers that reach the scene. */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

public interface ITouchController {
	public interface ITouchCallback {
		public void onTouch(final int pPointerID, final float pX, final float pY, final MotionEvent pMotionEvent);
	}

	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchCallback pTouchCallback);
}
