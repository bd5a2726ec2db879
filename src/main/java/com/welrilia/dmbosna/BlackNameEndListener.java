/*
 * Copies ime text under crne/boja onto the name of the colour its start listener created.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class BlackNameEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	BlackNameEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.currentColor.name = string;
	}
}
