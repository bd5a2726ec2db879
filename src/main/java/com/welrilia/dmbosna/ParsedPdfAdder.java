package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current pdf to catalogParser.pdfs when its element closes.
 */
class ParsedPdfAdder implements EndElementListener {
	final CatalogParser catalogParser;

	ParsedPdfAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		this.catalogParser.pdfs.add(this.catalogParser.currentPdf);
	}
}
