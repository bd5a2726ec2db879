// Stand-in for Google Play Services (not served by any registry): only the members the app calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/** A plain equirectangular projection at a fixed scale, north up. */
public class Projection {

	private static final double PIXELS_PER_DEGREE = 1000;

	Projection() {
	}

	public Point toScreenLocation(LatLng location) {
		return new Point((int) Math.round(location.longitude * PIXELS_PER_DEGREE), (int) Math.round(-location.latitude * PIXELS_PER_DEGREE));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(-point.y / PIXELS_PER_DEGREE, point.x / PIXELS_PER_DEGREE);
	}
}
