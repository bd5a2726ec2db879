/*
 * Copies a closed element's text as-is into the link field of the parser's shared catalog object.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogLinkSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogLinkSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.catalog.link = body;
    }
}
