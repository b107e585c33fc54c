/* Stand-in for the engine: layers in drawing order, update handlers, and touch areas that a touch reaches front to back. */
package org.anddev.andengine.entity.scene;

import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface ITouchArea {
		public boolean contains(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	private final ILayer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
	private boolean mFrontToBack;
	private boolean mTouchAreaBindingEnabled;
	/**
	 * The background is only stored in this stub; nothing draws it, while AndEngine's scene draws
	 * its background every frame.
	 */
	private ColorBackground mBackground;

	public Scene(final int pLayerCount) {
		this.mLayers = new ILayer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new DynamicCapacityLayer();
		}
	}

	public int getLayerCount() {
		return this.mLayers.length;
	}

	public ILayer getLayer(final int pIndex) {
		return this.mLayers[pIndex];
	}

	public ILayer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mFrontToBack = true;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/**
	 * Only the registered handlers run here; AndEngine's scene also updates the entities on its
	 * layers each tick.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}

	/** A move or up of a bound pointer goes to the area that took its down; otherwise the areas that contain the point are asked in turn until one takes it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getMotionEvent().getActionMasked();
		final boolean isDown = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
		final boolean isUp = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL;
		final int pointerID = pSceneTouchEvent.getPointerID();
		final ITouchArea bound = this.mBoundTouchAreas.get(pointerID);
		if(isUp) {
			this.mBoundTouchAreas.remove(pointerID);
		}
		if(this.mTouchAreaBindingEnabled && !isDown && bound != null) {
			return this.touchArea(bound, pSceneTouchEvent);
		}
		final int count = this.mTouchAreas.size();
		for(int i = 0; i < count; i++) {
			final ITouchArea touchArea = this.mTouchAreas.get(this.mFrontToBack ? count - 1 - i : i);
			if(touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.touchArea(touchArea, pSceneTouchEvent)) {
				if(this.mTouchAreaBindingEnabled && isDown) {
					this.mBoundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private boolean touchArea(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final Entity entity = (Entity)pTouchArea;
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - entity.getX(), pSceneTouchEvent.getY() - entity.getY());
	}
}
