package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Clears the id and date so a store missing either does not inherit the previous store's
 * values.
 */
class PromotionStoreStartListener implements StartElementListener {
	final CatalogParser parser;
	
	PromotionStoreStartListener (CatalogParser parser) {
		this.parser = parser;
	}
	
	public void start (Attributes attr) {
		// Both start empty rather than null. StoreIdSetter overwrites storeId when its element is
		// present.
		parser.storeId = new String("");
		parser.date = new String("");
	}
}
