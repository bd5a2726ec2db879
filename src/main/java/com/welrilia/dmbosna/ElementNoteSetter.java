package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementNoteSetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementNoteSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the current discount's old price.
        this.owner.currentDiscount.oldPrice = body;
    }
}
