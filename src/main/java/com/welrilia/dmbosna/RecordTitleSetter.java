/*
 * Copies a closed element's text as-is, possibly null, into the title of the parser's
 * currentActuality.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordTitleSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordTitleSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		this.catalogParser.currentActuality.title = body;
	}
}
