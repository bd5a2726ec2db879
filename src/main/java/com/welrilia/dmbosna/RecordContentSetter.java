package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class RecordContentSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordContentSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end(String body) {
		// Stores the body text as the current record's details.
		this.catalogParser.currentActuality.details = body;
	}
}
