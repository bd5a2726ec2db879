package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's image, kept as text and not parsed.
 */
class OfferImageSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferImageSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // A null currentOffer throws NullPointerException. Empty text is stored unchanged.
        results.currentOffer.image = body;
    }
}
