package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's picture, kept as text and not parsed.
 */
class OfferPictureSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferPictureSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // A null currentOffer throws NullPointerException. Empty text is stored unchanged.
        results.currentOffer.picture = body;
    }
}
