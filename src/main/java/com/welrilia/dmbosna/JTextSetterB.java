package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the current nail colour's name.
 */
class JTextSetterB implements EndTextElementListener {
    final CatalogParser results;

    JTextSetterB(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.currentNailColor.name = body;
    }
}
