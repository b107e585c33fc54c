package org.anddev.andengine.entity.sprite;

/** Stand-in for the engine: named by the game as a type only. */
public class AnimatedSprite {
}
