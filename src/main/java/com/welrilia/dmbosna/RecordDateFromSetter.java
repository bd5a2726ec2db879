package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordDateFromSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordDateFromSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		// Stores the body text unparsed as the record's date.
		this.catalogParser.currentActuality.date = body;
	}
}
