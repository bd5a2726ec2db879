package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountPercentSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountPercentSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Kept as text. The model's default "0" stays only if this never runs.
     */
    public void end(String body) {
        // Stores the body text as the discount's percent.
        this.owner.currentDiscount.percent = body;
    }
}
