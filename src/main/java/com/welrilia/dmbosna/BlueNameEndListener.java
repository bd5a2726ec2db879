package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Requires BlueStartListener to have created currentColor first.
 */
class BlueNameEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	BlueNameEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.currentColor.name = string;
	}
}
