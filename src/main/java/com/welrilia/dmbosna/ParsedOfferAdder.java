/*
 * When an offer element closes, appends the parser's currentOffer object itself to its offers
 * list.
 */
package com.welrilia.dmbosna;

import android.sax.EndElementListener;

class ParsedOfferAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedOfferAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        this.owner.offers.add(this.owner.currentOffer);
    }
}
