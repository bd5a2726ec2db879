package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

/**
 * Parses the banner id. Non-numeric text throws NumberFormatException.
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
        // Empty text leaves the banner id unchanged.
        if(!TextUtils.isEmpty(body))
        {
            // Surrounding whitespace is not trimmed, so " 12" throws too, as do values outside the
            // long range.
            results.banner.id = Long.parseLong(body);
        }
    }
}
