package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountNameSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountNameSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * A null currentDiscount throws NullPointerException. The text is stored as given.
     */
    public void end(String body) {
        // Stores the body text as the current discount's name.
        this.owner.currentDiscount.name = body;
    }
}
