package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogDetailsSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogDetailsSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Any text, including empty text, replaces the previous details unchanged.
     */
    public void end(String body) {
        // Stores the body text as the catalog details.
        this.owner.catalog.details = body;
    }
}
