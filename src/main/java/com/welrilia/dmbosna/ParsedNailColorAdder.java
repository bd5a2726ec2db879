package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Attaches the current nail color to the current nail brand when its element closes.
 */
class ParsedNailColorAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedNailColorAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        this.owner.currentNailBrand.colors.add(this.owner.currentNailColor);
    }
}
