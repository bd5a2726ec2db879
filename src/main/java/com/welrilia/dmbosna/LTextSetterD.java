package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current promotion's description. It relies on LObjectStarter having run
 * first.
 */
class LTextSetterD implements EndTextElementListener {
    final CatalogParser results;

    LTextSetterD(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentPromotion.description = body;
    }
}
