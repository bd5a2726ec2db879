package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's date. A null currentOffer throws
 * NullPointerException.
 */
class OfferDateSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferDateSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // No date format is checked, so any text, including empty text, is stored unchanged.
        results.currentOffer.date = body;
    }
}
