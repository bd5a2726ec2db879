package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current promotion to catalogParser.promotions when its element closes.
 */
class ParsedBannerAdder implements EndElementListener {
	final CatalogParser catalogParser;

	ParsedBannerAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		this.catalogParser.promotions.add(this.catalogParser.currentPromotion);
	}
}
