package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Maps productId to date in the current banner; a repeated productId replaces the earlier date.
 */
class MapEntryPutter implements EndElementListener {
	final CatalogParser catalogParser;

	MapEntryPutter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		this.catalogParser.currentBanner.locations.put(this.catalogParser.productId, this.catalogParser.date);
	}
}
