package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Stores the first attribute's value as the catalog type, whatever that attribute's name.
 */
class CatalogTypeReader implements StartElementListener {
    final CatalogParser owner;

    CatalogTypeReader(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * An element with no attributes makes getValue(0) return null, so type becomes null.
     */
    public void start(Attributes attributes) {
        // Index 0 is positional, so attribute order in the XML matters.
        this.owner.catalog.type = attributes.getValue(0);
    }
}
