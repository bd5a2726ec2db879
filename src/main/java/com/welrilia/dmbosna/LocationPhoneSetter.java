package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's phone. A null currentLocation throws
 * NullPointerException.
 */
class LocationPhoneSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationPhoneSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Stored as text without any format check. Empty text overwrites the previous phone.
        results.currentLocation.phone = body;
    }
}
