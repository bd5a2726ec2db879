package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogPromoImageSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogPromoImageSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * The text is stored untrimmed and replaces any earlier value, even when empty.
     */
    public void end(String body) {
        // Stores the body text as the catalog promo image.
        this.owner.catalog.promoImage = body;
    }
}
