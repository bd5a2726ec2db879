package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current nail brand's logoProizvodjaca. It relies on
 * NailBrandStartListener having run first.
 */
class NailBrandLogoSetter implements EndTextElementListener {
    final CatalogParser results;

    NailBrandLogoSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The text is stored unchanged. A null currentNailBrand throws NullPointerException.
        results.currentNailBrand.logoProizvodjaca = body;
    }
}
