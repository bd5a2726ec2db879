package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the parser's storeId.
 */
class StoreIdSetter implements EndTextElementListener {
    final CatalogParser results;

    StoreIdSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Replaces the empty value that PromotionStoreStartListener set for the current store.
        results.storeId = body;
    }
}
