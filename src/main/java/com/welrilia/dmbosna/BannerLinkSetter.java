package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the brand's link. A null brand throws NullPointerException.
 */
class BannerLinkSetter implements EndTextElementListener {
    final CatalogParser results;

    BannerLinkSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.brand.link = body;
    }
}
