package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the brand logo. A null brand throws NullPointerException.
 */
class HTextSetterC implements EndTextElementListener {
    final CatalogParser results;

    HTextSetterC(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.brand.logo = body;
    }
}
