package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Starts a fresh ColorGroup at the element's start, so the M setters fill a new object.
 */
class MObjectStarter implements StartElementListener {
    final CatalogParser results;

    MObjectStarter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void start(Attributes attributes)
    {
        results.currentHairBrand = new com.welrilia.dmbosna.Models.ColorGroup();
    }
}
