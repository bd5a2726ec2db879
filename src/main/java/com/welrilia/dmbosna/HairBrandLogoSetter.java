package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current hair brand's logoProizvodjaca. It relies on
 * HairBrandStartListener having run first.
 */
class HairBrandLogoSetter implements EndTextElementListener {
    final CatalogParser results;

    HairBrandLogoSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Overwrites on each element, so only the last logo text inside a brand is kept.
        results.currentHairBrand.logoProizvodjaca = body;
    }
}
