package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountOldPriceSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountOldPriceSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Kept as text, so no number format is enforced or parsed here.
     */
    public void end(String body) {
        // Stores the body text as the current discount's old price.
        this.owner.currentDiscount.oldPrice = body;
    }
}
