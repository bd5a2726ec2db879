package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's link, kept as text and not parsed.
 */
class OfferLinkSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferLinkSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // A null currentOffer throws NullPointerException. Empty text is stored unchanged.
        results.currentOffer.link = body;
    }
}
