package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current nail brand to owner.nailBrands when its element closes.
 */
class ParsedPromotionAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedPromotionAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        this.owner.nailBrands.add(this.owner.currentNailBrand);
    }
}
