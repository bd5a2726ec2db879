/*
 * Copies a closed element's text as-is, possibly null, into the image field of the parser's
 * currentActuality.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordImageSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordImageSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		this.catalogParser.currentActuality.image = body;
	}
}
