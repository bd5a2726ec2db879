package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the brand's link. A null brand throws NullPointerException.
 */
class ITextSetterB implements EndTextElementListener {
    final CatalogParser results;

    ITextSetterB(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.brand.link = body;
    }
}
