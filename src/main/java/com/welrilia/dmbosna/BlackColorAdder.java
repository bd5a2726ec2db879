/*
 * When a color element closes, adds the parser's currentColor to the current hair brand's
 * fourthColors, and also to codedColors if colorCode is non-null and not exactly "0".
 */
package com.welrilia.dmbosna;

import android.sax.EndElementListener;

class BlackColorAdder implements EndElementListener {
	final CatalogParser catalogParser;

	BlackColorAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	@Override
	public void end() {
		if (this.catalogParser.colorCode != null && this.catalogParser.colorCode.compareTo("0") != 0) 
			this.catalogParser.currentHairBrand.codedColors.add(this.catalogParser.currentColor);
		this.catalogParser.currentHairBrand.fourthColors.add(this.catalogParser.currentColor);
	}
}
