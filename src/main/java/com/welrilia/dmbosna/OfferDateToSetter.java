/*
 * Stores the element's text, unparsed, as the current offer's end date; a null currentOffer throws
 * NullPointerException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class OfferDateToSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferDateToSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentOffer.dateTo = body;
    }
}
