package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current nail brand's imeProizvodjaca. It relies on
 * NailBrandStartListener having run first.
 */
class NailBrandNameSetter implements EndTextElementListener {
    final CatalogParser results;

    NailBrandNameSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Empty text is stored as it is. A null currentNailBrand throws NullPointerException.
        results.currentNailBrand.imeProizvodjaca = body;
    }
}
