package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ExtraLinkSetter implements EndTextElementListener {
    final CatalogParser owner;

    ExtraLinkSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the catalog link.
        this.owner.catalog.link = body;
    }
}
