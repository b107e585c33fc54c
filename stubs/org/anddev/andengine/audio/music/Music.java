/* Stand-in for the engine: a music track's state (playing, paused, stopped, volume, looping); no sound is made. */
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1;

	Music() {
	}

	/**
	 * Only sets flags; AndEngine's Music starts an Android MediaPlayer here.
	 */
	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		this.mPaused = this.mPlaying;
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
