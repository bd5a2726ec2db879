/*
 * Copies a closed element's text as-is, possibly null, into the link field of the parser's
 * currentActuality.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordLinkSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordLinkSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		this.catalogParser.currentActuality.link = body;
	}
}
