/* Stand-in for the engine: a sound effect that counts its plays; no sound is made. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	Sound() {
	}

	/**
	 * Only counts; AndEngine plays it through a SoundPool.
	 */
	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
