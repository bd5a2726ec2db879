package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.Location2;

import org.xml.sax.Attributes;

/**
 * Starts a fresh Location2 as the current location for the following setters.
 */
class LocationElementCreator implements StartElementListener {
    final CatalogParser owner;

    LocationElementCreator(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void start(Attributes attributes) {
        this.owner.currentLocation = new Location2();
    }
}
