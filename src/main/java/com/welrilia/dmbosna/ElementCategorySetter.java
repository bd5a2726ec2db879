package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class ElementCategorySetter implements EndTextElementListener {
    final CatalogParser owner;

    ElementCategorySetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        // Stores the body text as the current discount's saving.
        this.owner.currentDiscount.saving = body;
    }
}
