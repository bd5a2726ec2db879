package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current nail brand's logoProizvodjaca. It relies on
 * KObjectStarter having run first.
 */
class KLogoSetter implements EndTextElementListener {
    final CatalogParser results;

    KLogoSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentNailBrand.logoProizvodjaca = body;
    }
}
