package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/**
 * Starts a fresh Promotion at the element's start, so the promotion setters fill a new object.
 */
class PromotionStartListener implements StartElementListener {
    final CatalogParser results;

    PromotionStartListener(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void start(Attributes attributes)
    {
        // Objects already handed on are untouched. Fields missing from the next element keep the
        // new object's initial values.
        results.currentPromotion = new com.welrilia.dmbosna.Models.Promotion();
    }
}
