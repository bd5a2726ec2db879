package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current promotion's logo. It relies on LObjectStarter having run
 * first.
 */
class LTextSetterC implements EndTextElementListener {
    final CatalogParser results;

    LTextSetterC(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentPromotion.logo = body;
    }
}
