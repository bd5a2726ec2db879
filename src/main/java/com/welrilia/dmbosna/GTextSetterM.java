package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's specialHours. A null currentLocation throws
 * NullPointerException.
 */
class GTextSetterM implements EndTextElementListener {
    final CatalogParser results;

    GTextSetterM(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.specialHours = body;
    }
}
