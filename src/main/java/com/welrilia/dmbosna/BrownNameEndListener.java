/*
 * Writes ime text under smedje/boja to currentColor.name; a repeated ime in one boja keeps the
 * last.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Requires BrownStartListener to have created currentColor first.
 */
class BrownNameEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	BrownNameEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.currentColor.name = string;
	}
}
