/*
 * Copies a closed element's text, unparsed and possibly null, into dateTo of the parser's shared
 * catalog object.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogDateToSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogDateToSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.catalog.dateTo = body;
    }
}
