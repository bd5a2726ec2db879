package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the parser's storeId.
 */
class ATextSetter implements EndTextElementListener {
    final CatalogParser results;

    ATextSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.storeId = body;
    }
}
