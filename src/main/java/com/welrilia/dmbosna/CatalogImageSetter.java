/*
 * Copies a closed element's text as-is into the image field of the parser's shared catalog object.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class CatalogImageSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogImageSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.catalog.image = body;
    }
}
