package com.welrilia.dmbosna.Models;

/** A pair of texts: photo path and name, or section heading and body. */
public class PhotoItem {
	public final String bitmapPath;
	public final String name;

	/**
	 * Both fields are final. There is no null check, so null values pass through.
	 */
	public PhotoItem(String bitmapPath, String name) {
		this.bitmapPath = bitmapPath;
		this.name = name;
	}
}
