/*
 * Sets the current offer's active flag from the element's text: exactly "1" makes it true,
 * anything else false.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

class OfferActiveSetter implements EndTextElementListener {
    final CatalogParser results;

    OfferActiveSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        // only the text "1" counts as true
        if(!TextUtils.isEmpty(body))
        {
            // compareTo returns 0 only for equal strings, so " 1" with a space or "true" gives
            // false.
            if(body.compareTo("1") == 0)
                results.currentOffer.active = true;
            else
                results.currentOffer.active = false;
        } else
        {
            // Empty or null text also clears the flag, overwriting any earlier value.
            results.currentOffer.active = false;
        }
    }
}
