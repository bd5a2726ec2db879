package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current hair brand's imeProizvodjaca. It relies on MObjectStarter
 * having run first.
 */
class MManufacturerSetter implements EndTextElementListener {
    final CatalogParser results;

    MManufacturerSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentHairBrand.imeProizvodjaca = body;
    }
}
