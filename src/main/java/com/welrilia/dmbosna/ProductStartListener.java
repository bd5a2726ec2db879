package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Clears the id and date so a product missing either does not inherit the previous product's
 * values.
 */
class ProductStartListener implements StartElementListener {
	final CatalogParser parser;
	
	ProductStartListener (CatalogParser parser) {
		this.parser = parser;
	}
	
	public void start (Attributes attr) {
		parser.storeId = new String("");
		parser.date = new String("");
	}
}
