/*
 * Receives the colour value and name of a gallery tile when that tile is clicked.
 */
package com.welrilia.gestures;

public interface ColorSelectedCallback {
	void onColorSelected(int color, String name);
}
