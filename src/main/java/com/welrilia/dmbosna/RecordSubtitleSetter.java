/*
 * Copies a closed element's text, unparsed and possibly null, into the subtitle of the parser's
 * currentActuality.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordSubtitleSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordSubtitleSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		this.catalogParser.currentActuality.subtitle = body;
	}
}
