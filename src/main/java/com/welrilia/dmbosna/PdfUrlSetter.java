package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the header's pdfUrl. A null header throws NullPointerException.
 */
class PdfUrlSetter implements EndTextElementListener {
    final CatalogParser results;

    PdfUrlSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.header.pdfUrl = body;
    }
}
