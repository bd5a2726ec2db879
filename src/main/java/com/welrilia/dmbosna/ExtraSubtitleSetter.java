package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ExtraSubtitleSetter implements EndTextElementListener {
    final CatalogParser owner;

    ExtraSubtitleSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the catalog promo image.
        this.owner.catalog.promoImage = body;
    }
}
