/*
 * Stores a closed element's text as the description of the parser's currentDiscount, which
 * DiscountElementCreator replaces at each discount start.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountDescriptionSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountDescriptionSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.currentDiscount.description = body;
    }
}
