package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's sundayHours, kept as text.
 */
class LocationSundayHoursSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationSundayHoursSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // A null currentLocation throws NullPointerException. No time format is checked here.
        results.currentLocation.sundayHours = body;
    }
}
