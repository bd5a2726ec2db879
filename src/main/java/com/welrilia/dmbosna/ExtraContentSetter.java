package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ExtraContentSetter implements EndTextElementListener {
    final CatalogParser owner;

    ExtraContentSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the catalog details.
        this.owner.catalog.details = body;
    }
}
