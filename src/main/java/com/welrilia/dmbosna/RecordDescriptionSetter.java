/*
 * Copies a closed element's text, unparsed and possibly null, into the description of the parser's
 * currentActuality.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordDescriptionSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordDescriptionSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		this.catalogParser.currentActuality.description = body;
	}
}
