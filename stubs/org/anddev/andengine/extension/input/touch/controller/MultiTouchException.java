package org.anddev.andengine.extension.input.touch.controller;

/** Stand-in for the engine: thrown where the Android version has no multitouch. */
public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
