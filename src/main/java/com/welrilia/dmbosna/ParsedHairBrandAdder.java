package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current hair brand to catalogParser.hairBrands when its element closes.
 */
class ParsedHairBrandAdder implements EndElementListener {
	final CatalogParser catalogParser;

	ParsedHairBrandAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end() {
		// The reference is added, not a copy, so a reused currentHairBrand would appear twice in
		// the list.
		this.catalogParser.hairBrands.add(this.catalogParser.currentHairBrand);
	}
}
