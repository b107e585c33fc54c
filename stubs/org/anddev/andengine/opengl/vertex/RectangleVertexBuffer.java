/* Stand-in for the engine: named by the game as a type only. */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
