package org.anddev.andengine.opengl.vertex;

/** Stand-in for the engine: named by the game as a type only. */
public class RectangleVertexBuffer {
}
