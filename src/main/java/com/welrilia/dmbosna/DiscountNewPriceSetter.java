package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountNewPriceSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountNewPriceSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Kept as text, so no number format is enforced or parsed here.
     */
    public void end(String body) {
        // Stores the body text as the current discount's new price.
        this.owner.currentDiscount.newPrice = body;
    }
}
