package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Maps storeId to date in the current promotion; a repeated storeId replaces the earlier date.
 */
class MapEntryPutter implements EndElementListener {
	final CatalogParser catalogParser;

	MapEntryPutter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		this.catalogParser.currentPromotion.locations.put(this.catalogParser.storeId, this.catalogParser.date);
	}
}
