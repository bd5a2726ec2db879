package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's street. A null currentLocation throws
 * NullPointerException.
 */
class LocationStreetSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationStreetSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The text is stored untrimmed. Any text, including empty text, replaces the previous
        // street.
        results.currentLocation.street = body;
    }
}
