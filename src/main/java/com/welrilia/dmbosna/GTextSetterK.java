package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's storeNumber. A null currentLocation throws
 * NullPointerException.
 */
class GTextSetterK implements EndTextElementListener {
    final CatalogParser results;

    GTextSetterK(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.storeNumber = body;
    }
}
