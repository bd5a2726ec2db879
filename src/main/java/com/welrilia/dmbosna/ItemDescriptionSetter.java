/*
 * Copies a closed element's text as-is into the description of the parser's currentOffer.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ItemDescriptionSetter implements EndTextElementListener {
    final CatalogParser owner;

    ItemDescriptionSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.currentOffer.description = body;
    }
}
