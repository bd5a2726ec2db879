/*
 * Appends currentDiscount to the discounts list each time a popusti/popust element closes.
 */
package com.welrilia.dmbosna;

import android.sax.EndElementListener;

class DiscountEndListener implements EndElementListener {
	final CatalogParser parser;
	
	DiscountEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end () {
		parser.discounts.add(parser.currentDiscount);
	}
}
