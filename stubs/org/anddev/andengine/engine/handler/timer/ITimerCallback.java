package org.anddev.andengine.engine.handler.timer;

/** Stand-in for the engine: called when a TimerHandler's time has passed. */
public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
