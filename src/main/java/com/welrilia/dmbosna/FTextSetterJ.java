package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's dateFrom, kept as text and not parsed.
 */
class FTextSetterJ implements EndTextElementListener {
    final CatalogParser results;

    FTextSetterJ(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentOffer.dateFrom = body;
    }
}
