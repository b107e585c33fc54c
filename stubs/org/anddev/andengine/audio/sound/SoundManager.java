package org.anddev.andengine.audio.sound;

/** Stand-in for the engine: the sounds the game has made. */
public class SoundManager {
}
