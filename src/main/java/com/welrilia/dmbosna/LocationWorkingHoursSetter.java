/*
 * Stores the element's text as the current location's weekday working hours; a null
 * currentLocation throws NullPointerException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class LocationWorkingHoursSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationWorkingHoursSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentLocation.workingHours = body;
    }
}
