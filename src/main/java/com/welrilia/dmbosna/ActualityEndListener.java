/*
 * Appends the current NewsItem to the parser's actualities list whenever an aktuelnost element
 * closes.
 */
package com.welrilia.dmbosna;

import android.sax.EndElementListener;

class ActualityEndListener implements EndElementListener {
	final CatalogParser parser;
	
	ActualityEndListener(CatalogParser parser) {
		this.parser = parser;
	}
	
	public void end () {
		parser.actualities.add(parser.currentActuality);
	}
}
