/*
 * Sets the catalog id from element text with Long.parseLong; null or empty text keeps the old id,
 * and non-numeric text throws NumberFormatException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

class CatalogIdSetter implements EndTextElementListener {
    final CatalogParser owner;

    CatalogIdSetter(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void end(String body) {
        if (!TextUtils.isEmpty(body)) this.owner.catalog.id = Long.parseLong(body);
    }
}
