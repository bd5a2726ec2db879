package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementSubtitleSetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementSubtitleSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the current discount's name.
        this.owner.currentDiscount.name = body;
    }
}
