package com.welrilia.dmbosna.Models;

/** A store taking part in a promotion, with the promotion's time there. */
public class PromoLocation {
	private final Location2 location;
	private final String time;

	public PromoLocation(Location2 location, String time) {
		this.location = location;
		this.time = time;
	}

	public Location2 getLocation() {
		return location;
	}

	public String getTime() {
		return time;
	}
}
