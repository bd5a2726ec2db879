/*
 * Keeps the dat text under promo/brend/prod in the parser's shared date field.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DateEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	DateEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end(String string) {
		parser.date = string;
	}
}
