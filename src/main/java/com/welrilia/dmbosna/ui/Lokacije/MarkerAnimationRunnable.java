/*
 * Each run places the marker at a point blended between its start position and Mapa.defaultCenter,
 * based on how much of 1500 ms of uptime has passed. It reposts itself through the given handler
 * until the interpolated fraction reaches 1.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

// Moves a marker from its start position toward the default center
class MarkerAnimationRunnable implements Runnable {

	final Mapa activity;
	final long startTime;
	final Interpolator interpolator;
	final LatLng startPosition;
	final Marker marker;
	final Handler handler;

	MarkerAnimationRunnable(Mapa activity, long startTime,
			Interpolator interpolator, LatLng startPosition,
			Marker marker, Handler handler) {
		this.activity = activity;
		this.startTime = startTime;
		this.interpolator = interpolator;
		this.startPosition = startPosition;
		this.marker = marker;
		this.handler = handler;
	}

	@Override
	public void run() {
		long elapsed = SystemClock.uptimeMillis() - startTime;
		// Example: after 750 ms the input is 0.5; with a linear interpolator t is 0.5 and the
		// marker sits halfway between the two points.
		final float t = interpolator.getInterpolation((float) elapsed / 1500);
		double lng = t * Mapa.defaultCenter.longitude + (1 - t)
				* startPosition.longitude;
		double lat = t * Mapa.defaultCenter.latitude + (1 - t)
				* startPosition.latitude;
		marker.setPosition(new LatLng(lat, lng));

		if (t < 1.0) {
			// Post again 16ms later.
			handler.postDelayed(this, 16);
		}
	}
}
