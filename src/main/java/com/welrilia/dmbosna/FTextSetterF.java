package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current offer's quantity. A null currentOffer throws
 * NullPointerException.
 */
class FTextSetterF implements EndTextElementListener {
    final CatalogParser results;

    FTextSetterF(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentOffer.quantity = body;
    }
}
