package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's closed note. A null currentLocation throws
 * NullPointerException.
 */
class LocationClosedSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationClosedSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The text is stored untrimmed. Any text, including empty text, replaces the previous
        // note.
        results.currentLocation.closed = body;
    }
}
