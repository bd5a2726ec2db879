package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's specialHours. A null currentLocation throws
 * NullPointerException.
 */
class LocationSpecialHoursSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationSpecialHoursSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Stored as text without any format check. Empty text overwrites the previous value.
        results.currentLocation.specialHours = body;
    }
}
