package org.anddev.andengine.audio.music;

/** Stand-in for the engine: the music the game has made. */
public class MusicManager {
}
