/*
 * Copies a closed element's text, unparsed and possibly null, into dateFrom of the parser's shared
 * catalog object.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogDateFromSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogDateFromSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.catalog.dateFrom = body;
    }
}
