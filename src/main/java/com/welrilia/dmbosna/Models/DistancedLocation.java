package com.welrilia.dmbosna.Models;

/** Row of the store list: a store and its distance in metres. */
public class DistancedLocation {
	private final StoreLocation location;
	private final float distance;

	/**
	 * No null check. The location is stored as given, and both fields stay fixed.
	 */
	public DistancedLocation(StoreLocation location, float distance) {
		this.location = location;
		this.distance = distance;
	}

	public StoreLocation getLocation() {
		return location;
	}

	public float getDistance() {
		return distance;
	}
}
