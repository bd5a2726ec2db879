package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountRefSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountRefSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Kept as text. The model's default "0" remains when this never runs.
     */
    public void end(String body) {
        // Stores the body text as the current discount's ref.
        this.owner.currentDiscount.ref = body;
    }
}
