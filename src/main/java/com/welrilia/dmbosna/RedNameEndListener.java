/*
 * Copies ime text under crvene/boja onto the name of the current colour.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RedNameEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	RedNameEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.currentColor.name = string;
	}
}
