package com.welrilia.dmbosna.Models;

/** Row of the store list: a store and its distance in metres. */
public class DistancedLocation {
	private final Location2 location;
	private final float distance;

	public DistancedLocation(Location2 location, float distance) {
		this.location = location;
		this.distance = distance;
	}

	public Location2 getLocation() {
		return location;
	}

	public float getDistance() {
		return distance;
	}
}
