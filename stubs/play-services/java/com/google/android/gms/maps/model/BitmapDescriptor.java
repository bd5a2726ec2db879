// Stand-in for Google Play Services (not served by any registry): only the members the app calls.
package com.google.android.gms.maps.model;

/** A marker icon: the drawable resource it is made from. */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
