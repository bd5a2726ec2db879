/*
 * When a location element closes, appends the parser's currentLocation object itself to the
 * parser's locations list.
 */
package com.welrilia.dmbosna;

import android.sax.EndElementListener;

class ParsedLocationAdder implements EndElementListener {
    final CatalogParser owner;

    ParsedLocationAdder(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end() {
        this.owner.locations.add(this.owner.currentLocation);
    }
}
