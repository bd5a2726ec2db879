package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's city. A null currentLocation throws
 * NullPointerException.
 */
class GTextSetterC implements EndTextElementListener {
    final CatalogParser results;

    GTextSetterC(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.city = body;
    }
}
