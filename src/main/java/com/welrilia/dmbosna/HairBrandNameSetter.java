package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current hair brand's imeProizvodjaca. It relies on
 * HairBrandStartListener having run first.
 */
class HairBrandNameSetter implements EndTextElementListener {
    final CatalogParser results;

    HairBrandNameSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Overwrites on each element, so only the last name text inside a brand is kept.
        results.currentHairBrand.imeProizvodjaca = body;
    }
}
