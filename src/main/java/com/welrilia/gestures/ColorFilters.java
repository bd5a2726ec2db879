package com.welrilia.gestures;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the hair recolouring. Both keep the alpha channel unchanged.
 */
public class ColorFilters {

	/**
	 * Rotates the hue by the given angle in degrees, keeping luminance.
	 */
	public static ColorFilter hue(float degrees) {
		double rad = Math.toRadians(degrees);
		float c = (float) Math.cos(rad);
		float s = (float) Math.sin(rad);
		// These weights sum to 1, so each row sums to 1 at any angle and greys keep their value;
		// at 0 degrees the matrix is the identity.
		float lr = 0.213f, lg = 0.715f, lb = 0.072f;
		return new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				lr + c * (1 - lr) + s * -lr, lg + c * -lg + s * -lg, lb + c * -lb + s * (1 - lb), 0, 0,
				lr + c * -lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * -lb + s * -0.283f, 0, 0,
				lr + c * -lr + s * -(1 - lr), lg + c * -lg + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
				0, 0, 0, 1, 0 }));
	}

	/**
	 * Raises contrast around mid grey and brightness, both in proportion to the value (0 leaves
	 * the colours as they are).
	 */
	public static ColorFilter tone(float value) {
		float scale = 1 + value / 255f;
		// Keeps 127.5 fixed under the scale, then adds value/4. For value 51: scale 1.2, offset
		// -12.75, so 127.5 becomes 140.25.
		float offset = 127.5f * (1 - scale) + value / 4f;
		return new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				scale, 0, 0, 0, offset,
				0, scale, 0, 0, offset,
				0, 0, scale, 0, offset,
				0, 0, 0, 1, 0 }));
	}
}
