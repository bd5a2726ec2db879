/*
 * Stores the element's text as the city of the location the parser is building; a null
 * currentLocation throws NullPointerException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class LocationCitySetter implements EndTextElementListener {
    final CatalogParser results;

    LocationCitySetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.city = body;
    }
}
