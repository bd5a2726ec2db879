package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

/**
 * Parses the brand id. Non-numeric text throws NumberFormatException.
 */
class BannerIdSetter implements EndTextElementListener {
    final CatalogParser results;

    BannerIdSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // Empty text leaves the brand id unchanged.
        if(!TextUtils.isEmpty(body))
        {
            results.brand.id = Long.parseLong(body);
        }
    }
}
