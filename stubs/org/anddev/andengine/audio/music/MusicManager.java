/* Stand-in for the engine: the music the game has made. */
package org.anddev.andengine.audio.music;

/**
 * Empty here, unlike AndEngine's.
 */
public class MusicManager {
}
