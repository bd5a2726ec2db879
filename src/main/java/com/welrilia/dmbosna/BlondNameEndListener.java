/*
 * Writes ime text under plave/boja to currentColor.name, replacing any earlier ime of the same
 * boja.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Requires BlondStartListener to have created currentColor first.
 */
class BlondNameEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	BlondNameEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.currentColor.name = string;
	}
}
