package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current nail brand's imeProizvodjaca. It relies on
 * KObjectStarter having run first.
 */
class KManufacturerSetter implements EndTextElementListener {
    final CatalogParser results;

    KManufacturerSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentNailBrand.imeProizvodjaca = body;
    }
}
