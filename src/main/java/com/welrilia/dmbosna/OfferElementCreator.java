package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.Offer;

import org.xml.sax.Attributes;

/**
 * Starts a fresh Offer as the current offer for the following setters.
 */
class OfferElementCreator implements StartElementListener {
    final CatalogParser owner;

    OfferElementCreator(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void start(Attributes attributes) {
        this.owner.currentOffer = new Offer();
    }
}
