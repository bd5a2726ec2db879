/*
 * Stores the element's text, unparsed, as the current location's longitude; a null currentLocation
 * throws NullPointerException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class LocationLongitudeSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationLongitudeSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.longitude = body;
    }
}
