package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current promotion's description. It relies on
 * PromotionStartListener having run first.
 */
class PromotionDescriptionSetter implements EndTextElementListener {
    final CatalogParser results;

    PromotionDescriptionSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The text is stored unchanged. A null currentPromotion throws NullPointerException.
        results.currentPromotion.description = body;
    }
}
