package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Starts a fresh Promotion at the element's start, so the L setters fill a new object.
 */
class LObjectStarter implements StartElementListener {
    final CatalogParser results;

    LObjectStarter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void start(Attributes attributes)
    {
        results.currentPromotion = new com.welrilia.dmbosna.Models.Promotion();
    }
}
