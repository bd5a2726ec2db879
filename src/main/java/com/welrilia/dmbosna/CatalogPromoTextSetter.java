package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogPromoTextSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogPromoTextSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * The text is stored untrimmed and replaces any earlier value, even when empty.
     */
    public void end(String body) {
        // Stores the body text as the catalog promo text.
        this.owner.catalog.promoText = body;
    }
}
