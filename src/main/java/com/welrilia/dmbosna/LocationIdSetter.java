/*
 * Parses the element's text as a long and stores it as the current location's id; non-numeric text
 * throws NumberFormatException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

class LocationIdSetter implements EndTextElementListener {
    final CatalogParser results;

    LocationIdSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Empty or null text leaves the id already set untouched.
        if(!TextUtils.isEmpty(body))
        {
            results.currentLocation.id = Long.parseLong(body);
        }
    }
}
