/* Stand-in for the engine: each finger's down, move and up reaches the scene at that finger's place. */
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;
import android.view.MotionEvent;

import org.anddev.andengine.input.touch.controller.ITouchController;

public class MultiTouchController implements ITouchController {
	public MultiTouchController() throws MultiTouchException {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}

	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchCallback pTouchCallback) {
		if(pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
			for(int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				pTouchCallback.onTouch(pMotionEvent.getPointerId(i), pMotionEvent.getX(i), pMotionEvent.getY(i), pMotionEvent);
			}
		} else {
			final int index = pMotionEvent.getActionIndex();
			pTouchCallback.onTouch(pMotionEvent.getPointerId(index), pMotionEvent.getX(index), pMotionEvent.getY(index), pMotionEvent);
		}
	}
}
