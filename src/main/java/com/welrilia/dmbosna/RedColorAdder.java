/*
 * When a color element closes, adds the parser's currentColor to the current hair brand's
 * secondColors, and also to codedColors if colorCode is non-null and not exactly "0".
 */
package com.welrilia.dmbosna;

import android.sax.EndElementListener;

class RedColorAdder implements EndElementListener {
	final CatalogParser catalogParser;

	RedColorAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end() {
		if (this.catalogParser.colorCode != null && this.catalogParser.colorCode.compareTo("0") != 0) 
			this.catalogParser.currentHairBrand.codedColors.add(this.catalogParser.currentColor);
		this.catalogParser.currentHairBrand.secondColors.add(this.catalogParser.currentColor);
	}
}
