package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.StoreLocation;

import org.xml.sax.Attributes;

/**
 * Starts a fresh StoreLocation as the current location for the following setters.
 */
class LocationElementCreator implements StartElementListener {
    final CatalogParser owner;

    LocationElementCreator(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void start(Attributes attributes) {
        this.owner.currentLocation = new StoreLocation();
    }
}
