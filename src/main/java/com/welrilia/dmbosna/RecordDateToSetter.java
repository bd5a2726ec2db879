/*
 * Copies a closed element's text, unparsed and possibly null, into dateTo of the parser's
 * currentActuality.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordDateToSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordDateToSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		this.catalogParser.currentActuality.dateTo = body;
	}
}
