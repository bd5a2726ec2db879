package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the brand name. A null brand throws NullPointerException.
 */
class HTextSetterB implements EndTextElementListener {
    final CatalogParser results;

    HTextSetterB(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.brand.name = body;
    }
}
