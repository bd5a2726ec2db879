package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountValidUntilSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountValidUntilSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * No date parsing happens, so any format in the XML passes through unchanged.
     */
    public void end(String body) {
        // Stores the body text unparsed as the discount's valid-until date.
        this.owner.currentDiscount.validUntil = body;
    }
}
