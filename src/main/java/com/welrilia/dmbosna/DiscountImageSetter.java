package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountImageSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountImageSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Stored as a path string without checks. Empty text overwrites any earlier value.
     */
    public void end(String body) {
        // Stores the body text as the current discount's image path.
        this.owner.currentDiscount.imagePath = body;
    }
}
