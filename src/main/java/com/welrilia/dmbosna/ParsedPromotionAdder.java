package com.welrilia.dmbosna;

import android.sax.EndElementListener;

/**
 * Adds the current promotion to owner.promotions when its element closes.
 */
class ParsedPromotionAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedPromotionAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        this.owner.promotions.add(this.owner.currentPromotion);
    }
}
