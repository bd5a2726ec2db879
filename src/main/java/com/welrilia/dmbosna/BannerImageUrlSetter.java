package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the banner's imageUrl. A null banner throws NullPointerException.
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
        // The text is stored untrimmed and replaces any earlier value, even when empty.
        results.banner.imageUrl = body;
    }
}
