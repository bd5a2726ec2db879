package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's manager. A null currentLocation throws
 * NullPointerException.
 */
class LocationManagerSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationManagerSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The text is stored untrimmed. Any text, including empty text, replaces the previous
        // manager.
        results.currentLocation.manager = body;
    }
}
