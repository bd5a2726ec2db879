package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current banner to catalogParser.banners when its element closes.
 */
class ParsedBannerAdder implements EndElementListener {
	final CatalogParser catalogParser;

	ParsedBannerAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		this.catalogParser.banners.add(this.catalogParser.currentBanner);
	}
}
