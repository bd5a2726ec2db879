/*
 * Copies a closed element's text as-is into the title of the parser's currentOffer.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ItemTitleSetter implements EndTextElementListener {
    final CatalogParser owner;

    ItemTitleSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.currentOffer.title = body;
    }
}
