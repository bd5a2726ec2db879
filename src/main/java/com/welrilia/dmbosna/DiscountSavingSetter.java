package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

class DiscountSavingSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountSavingSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    /**
     * Kept as text, so no number format is enforced or parsed here.
     */
    public void end(String body) {
        // Stores the body text as the current discount's saving.
        this.owner.currentDiscount.saving = body;
    }
}
