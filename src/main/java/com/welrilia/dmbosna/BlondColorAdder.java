package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current color to the first color list of the current hair brand.
 */
class BlondColorAdder implements EndElementListener {
	final CatalogParser catalogParser;

	BlondColorAdder(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	/**
	 * The same HairColor object goes into both lists, so a later change to it shows in both.
	 */
	@Override
	public void end() {
		// colors with a non-zero code are also collected separately
		if (this.catalogParser.colorCode != null && this.catalogParser.colorCode.compareTo("0") != 0) 
			this.catalogParser.currentHairBrand.codedColors.add(this.catalogParser.currentColor);
		// Added unconditionally, so a coded color ends up in both lists.
		this.catalogParser.currentHairBrand.firstColors.add(this.catalogParser.currentColor);
	}
}
