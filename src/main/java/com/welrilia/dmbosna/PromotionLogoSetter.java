package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current promotion's logo. It relies on
 * PromotionStartListener having run first.
 */
class PromotionLogoSetter implements EndTextElementListener {
    final CatalogParser results;

    PromotionLogoSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Empty text is stored as it is. A null currentPromotion throws NullPointerException.
        results.currentPromotion.logo = body;
    }
}
