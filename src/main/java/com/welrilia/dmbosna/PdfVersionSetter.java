package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the header's pdfVersion. A null header throws NullPointerException.
 */
class PdfVersionSetter implements EndTextElementListener {
    final CatalogParser results;

    PdfVersionSetter(CatalogParser catalogparser)
    {
        results = catalogparser;
    }

    @Override
    public void end(String body)
    {
        results.header.pdfVersion = body;
    }
}
