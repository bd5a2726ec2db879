package com.welrilia.dmbosna.Models;

/** Row of a promotion's store list: a promo store and its distance in metres. */
public class DistanceLocation {
	private final PromoLocation promoLocation;
	private final float distance;

	/**
	 * No null check. A null promoLocation is stored and returned as is.
	 */
	public DistanceLocation(PromoLocation promoLocation, float distance) {
		this.promoLocation = promoLocation;
		this.distance = distance;
	}

	public PromoLocation getPromoLocation() {
		return promoLocation;
	}

	public float getDistance() {
		return distance;
	}
}
