package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Attaches the current nail color to the current promotion when its element closes.
 */
class ParsedNailColorAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedNailColorAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        this.owner.currentPromotion.colors.add(this.owner.currentNailColor);
    }
}
