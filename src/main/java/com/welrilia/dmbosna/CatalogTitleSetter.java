/*
 * Copies a closed element's text as-is into the title field of the parser's shared catalog object.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogTitleSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogTitleSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.catalog.title = body;
    }
}
