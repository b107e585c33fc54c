/* Stand-in for the engine: the sounds the game has made. */
package org.anddev.andengine.audio.sound;

/**
 * Empty here; AndEngine's holds a SoundPool.
 */
public class SoundManager {
}
