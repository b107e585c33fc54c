package org.anddev.andengine.engine.handler;

/** Stand-in for the engine: called on each engine tick with the seconds passed. */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
