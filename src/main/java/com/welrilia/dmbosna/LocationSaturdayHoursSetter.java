package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's saturdayHours, kept as text.
 */
class LocationSaturdayHoursSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationSaturdayHoursSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // A null currentLocation throws NullPointerException. No time format is checked here.
        results.currentLocation.saturdayHours = body;
    }
}
