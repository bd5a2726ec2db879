package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the banner's link. A null banner throws NullPointerException.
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
        // The text is stored untrimmed and overwrites any earlier link, even when empty.
        results.banner.link = body;
    }
}
