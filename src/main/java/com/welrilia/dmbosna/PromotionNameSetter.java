package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current promotion's name. It relies on
 * PromotionStartListener having run first.
 */
class PromotionNameSetter implements EndTextElementListener {
    final CatalogParser results;

    PromotionNameSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // The text is stored unchanged. A null currentPromotion throws NullPointerException.
        results.currentPromotion.name = body;
    }
}
