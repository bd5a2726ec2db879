package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's dateTo, kept as text and not parsed.
 */
class FTextSetterH implements EndTextElementListener {
    final CatalogParser results;

    FTextSetterH(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentOffer.dateTo = body;
    }
}
