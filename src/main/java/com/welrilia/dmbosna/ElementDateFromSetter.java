package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementDateFromSetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementDateFromSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text unparsed as the discount's start date.
        this.owner.currentDiscount.dateFrom = body;
    }
}
