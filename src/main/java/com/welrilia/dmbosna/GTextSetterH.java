package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current location's saturdayHours, kept as text.
 */
class GTextSetterH implements EndTextElementListener {
    final CatalogParser results;

    GTextSetterH(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.saturdayHours = body;
    }
}
