package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountQuantitySetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountQuantitySetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Kept as text, so no number format is checked. Empty text overwrites too.
     */
    public void end(String body) {
        // Stores the body text as the current discount's quantity.
        this.owner.currentDiscount.quantity = body;
    }
}
