package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementImageSetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementImageSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the current discount's image path.
        this.owner.currentDiscount.imagePath = body;
    }
}
