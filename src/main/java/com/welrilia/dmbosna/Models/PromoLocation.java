package com.welrilia.dmbosna.Models;

/** A store taking part in a promotion, with the promotion's time there. */
public class PromoLocation {
	private final StoreLocation location;
	/**
	 * time is free text. Nothing here parses or validates it.
	 */
	private final String time;

	public PromoLocation(StoreLocation location, String time) {
		this.location = location;
		this.time = time;
	}

	public StoreLocation getLocation() {
		return location;
	}

	public String getTime() {
		return time;
	}
}
