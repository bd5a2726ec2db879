package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementLabelSetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementLabelSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the current discount's quantity.
        this.owner.currentDiscount.quantity = body;
    }
}
