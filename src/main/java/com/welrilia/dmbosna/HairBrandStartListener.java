package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Starts a fresh ColorGroup at the element's start, so the hair brand setters fill a new object.
 */
class HairBrandStartListener implements StartElementListener {
    final CatalogParser results;

    HairBrandStartListener(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void start(Attributes attributes)
    {
        // A new object each time, since the colour lists are final and an earlier brand may still
        // be referenced.
        results.currentHairBrand = new com.welrilia.dmbosna.Models.ColorGroup();
    }
}
