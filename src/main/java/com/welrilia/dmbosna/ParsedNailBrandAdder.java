package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current nail brand to owner.nailBrands when its element closes.
 */
class ParsedNailBrandAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedNailBrandAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        // The reference is added, not a copy. This relies on NailBrandStartListener creating a new
        // object for each brand.
        this.owner.nailBrands.add(this.owner.currentNailBrand);
    }
}
