// Stand-in for Google Play Services (not served by any registry): only the members the app calls.
package com.google.android.gms.maps.model;

/** The smallest box that holds every point given to its Builder. */
public final class LatLngBounds {

	final LatLng southwest;
	final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static final class Builder {

		private double south = Double.POSITIVE_INFINITY;
		private double west = Double.POSITIVE_INFINITY;
		private double north = Double.NEGATIVE_INFINITY;
		private double east = Double.NEGATIVE_INFINITY;

		public Builder() {
		}

		public Builder include(LatLng point) {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			west = Math.min(west, point.longitude);
			east = Math.max(east, point.longitude);
			return this;
		}

		public LatLngBounds build() {
			// With no points included this gives infinite corners; Play Services throws
			// IllegalStateException instead.
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
