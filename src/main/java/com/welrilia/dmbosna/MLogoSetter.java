package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current hair brand's logoProizvodjaca. It relies on MObjectStarter
 * having run first.
 */
class MLogoSetter implements EndTextElementListener {
    final CatalogParser results;

    MLogoSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentHairBrand.logoProizvodjaca = body;
    }
}
