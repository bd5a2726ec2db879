/*
 * Stores the element's text as the name of the nail colour being built; a null currentNailColor
 * throws NullPointerException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class NailColorNameSetter implements EndTextElementListener {
    final CatalogParser results;

    NailColorNameSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentNailColor.name = body;
    }
}
