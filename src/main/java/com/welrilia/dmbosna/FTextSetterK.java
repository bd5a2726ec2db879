package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's link, kept as text and not parsed.
 */
class FTextSetterK implements EndTextElementListener {
    final CatalogParser results;

    FTextSetterK(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentOffer.link = body;
    }
}
