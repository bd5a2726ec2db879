package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementDescriptionSetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementDescriptionSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the current discount's description.
        this.owner.currentDiscount.description = body;
    }
}
