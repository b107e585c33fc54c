/* Stand-in for the engine: only the first finger reaches the scene. */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

public class SingleTouchController implements ITouchController {
	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchCallback pTouchCallback) {
		final int action = pMotionEvent.getActionMasked();
		if(action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_UP) {
			pTouchCallback.onTouch(pMotionEvent.getPointerId(0), pMotionEvent.getX(0), pMotionEvent.getY(0), pMotionEvent);
		}
	}
}
