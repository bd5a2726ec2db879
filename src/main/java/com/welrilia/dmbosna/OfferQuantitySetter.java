package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's quantity. A null currentOffer throws
 * NullPointerException.
 */
class OfferQuantitySetter implements EndTextElementListener {
    final CatalogParser results;

    OfferQuantitySetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The quantity stays text: "" or "abc" is stored unchanged, with no number check.
        results.currentOffer.quantity = body;
    }
}
