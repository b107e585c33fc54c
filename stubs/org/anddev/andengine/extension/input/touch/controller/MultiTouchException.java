/* Stand-in for the engine: thrown where the Android version has no multitouch. */
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
