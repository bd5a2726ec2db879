package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the brand's imageUrl. A null brand throws NullPointerException.
 */
class BannerImageUrlSetter implements EndTextElementListener {
    final CatalogParser results;

    BannerImageUrlSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.brand.imageUrl = body;
    }
}
