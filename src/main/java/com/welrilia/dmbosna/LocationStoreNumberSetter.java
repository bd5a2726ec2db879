package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's storeNumber. A null currentLocation throws
 * NullPointerException.
 */
class LocationStoreNumberSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationStoreNumberSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Kept as a string, so leading zeros survive and no numeric check is made.
        results.currentLocation.storeNumber = body;
    }
}
