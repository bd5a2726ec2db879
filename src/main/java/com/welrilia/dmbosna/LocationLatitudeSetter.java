/*
 * Stores the element's text, unparsed, as the current location's latitude; a null currentLocation
 * throws NullPointerException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class LocationLatitudeSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationLatitudeSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.latitude = body;
    }
}
