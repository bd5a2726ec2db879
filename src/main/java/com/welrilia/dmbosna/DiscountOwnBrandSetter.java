/*
 * Sets currentDiscount.ownBrand from element text.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

class DiscountOwnBrandSetter implements EndTextElementListener {
    final CatalogParser owner;

    DiscountOwnBrandSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        if (!TextUtils.isEmpty(body)) {
            // Only text exactly equal to "1" gives true; text such as "0", "yes" or " 1", and null
            // or empty text, all give false, so a missing flag defaults to false.
            if (body.compareTo("1") == 0)
                this.owner.currentDiscount.ownBrand = true;
            else
                this.owner.currentDiscount.ownBrand = false;
        } else
            this.owner.currentDiscount.ownBrand = false;
    }
}
