package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Starts a fresh ManufacturerInfo at the element's start, so later end listeners fill this object,
 * not the previous one.
 */
class KObjectStarter implements StartElementListener {
    final CatalogParser results;

    KObjectStarter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void start(Attributes attributes)
    {
        results.currentNailBrand = new com.welrilia.dmbosna.Models.ManufacturerInfo();
    }
}
