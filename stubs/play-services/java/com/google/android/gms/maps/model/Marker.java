// Stand-in for Google Play Services (not served by any registry): only the members the app calls.
package com.google.android.gms.maps.model;

/** A marker added to a map; markers are equal only to themselves. */
public final class Marker {

	private LatLng position;
	private final String title;
	private final String snippet;
	final BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/**
	 * This only stores the position; no marker on any map moves.
	 */
	public void setPosition(LatLng position) {
		this.position = position;
	}
}
