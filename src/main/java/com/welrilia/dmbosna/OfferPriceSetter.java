package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the price of the offer being built. A null currentOffer throws
 * NullPointerException.
 */
class OfferPriceSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferPriceSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    /**
     * No number format is assumed, so "1,99" and "1.99" are both kept exactly as given.
     */
    @Override
    public void end(String body)
    {
        // The raw text is stored as is, including empty text.
        results.currentOffer.price = body;
    }
}
