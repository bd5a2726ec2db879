package com.welrilia.gestures;

/**
 * Thrown when CenterLockHorizontalScrollview has no child to hold the tiles.
 */
public class ChildMissingException extends Exception {

	/**
	 * The message becomes the exception's detail message, read back with getMessage().
	 */
	public ChildMissingException(String message) {
		super(message);
	}
}
