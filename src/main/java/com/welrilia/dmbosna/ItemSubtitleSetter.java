/*
 * Copies a closed element's text as-is into the subtitle of the parser's currentOffer.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ItemSubtitleSetter implements EndTextElementListener {
    final CatalogParser owner;

    ItemSubtitleSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        this.owner.currentOffer.subtitle = body;
    }
}
