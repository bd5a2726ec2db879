/*
 * At each start of its element, replaces currentNailBrand with a new, empty ManufacturerInfo so
 * the nail brand setters and ParsedNailBrandAdder work on a fresh object.
 */
package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

class NailBrandStartListener implements StartElementListener {
    final CatalogParser results;

    NailBrandStartListener(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void start(Attributes attributes)
    {
        results.currentNailBrand = new com.welrilia.dmbosna.Models.ManufacturerInfo();
    }
}
