package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's phone. A null currentLocation throws
 * NullPointerException.
 */
class GTextSetterD implements EndTextElementListener {
    final CatalogParser results;

    GTextSetterD(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.phone = body;
    }
}
