package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountManufacturerSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountManufacturerSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * A null currentDiscount throws NullPointerException. The text is stored untrimmed.
     */
    public void end(String body) {
        // Stores the body text as the current discount's manufacturer.
        this.owner.currentDiscount.manufacturer = body;
    }
}
