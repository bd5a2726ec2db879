package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current promotion's name. It relies on LObjectStarter having run
 * first.
 */
class LTextSetterB implements EndTextElementListener {
    final CatalogParser results;

    LTextSetterB(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentPromotion.name = body;
    }
}
