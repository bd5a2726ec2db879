/*
 * Holds one store's address, phone, hours and coordinates as text, and turns its coordinates into
 * an Android Location on request.
 */
package com.welrilia.dmbosna.Models;

import android.location.Location;

/** Store. */
public class StoreLocation {
	public long id = 0;
	public String street = "";
	public String city = "";
	public String phone = "";
	public String workingHours = "";
	/**
	 * Coordinates start as the text "0" so toLocation parses them to 0.0 without error.
	 */
	public String latitude = "0";
	public String longitude = "0";
	public String saturdayHours = "";
	public String sundayHours = "";
	public String manager = "";
	public String storeNumber = "";
	public String closed = "";
	public String specialHours = "";

	/**
	 * Builds a Location with an empty provider name from the two coordinate texts; text that fails
	 * to parse, such as "45,5" with a comma, becomes 0 instead of throwing.
	 */
	public Location toLocation() {
		Location location = new Location("");
		double lat = 0;
		double lon = 0;
		try {
			lat = Double.parseDouble(latitude);
		} catch (NumberFormatException e) {
			lat = 0;
		}
		try {
			lon = Double.parseDouble(longitude);
		} catch (NumberFormatException e) {
			lon = 0;
		}
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}
}
