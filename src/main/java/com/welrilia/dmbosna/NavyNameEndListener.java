package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Requires NavyStartListener to have created currentColor first.
 */
class NavyNameEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	NavyNameEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.currentColor.name = string;
	}
}
