package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ExtraTitleSetter implements EndTextElementListener {
    final CatalogParser owner;

    ExtraTitleSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the catalog title.
        this.owner.catalog.title = body;
    }
}
