package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current promotion to catalogParser.promotions when its element closes.
 */
class ParsedPromotionAdder implements EndElementListener {
	final CatalogParser catalogParser;

	ParsedPromotionAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		this.catalogParser.promotions.add(this.catalogParser.currentPromotion);
	}
}
