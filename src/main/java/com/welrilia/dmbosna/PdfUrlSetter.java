package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the working-hours PDF's pdfUrl. A null workingHoursPdf throws
 * NullPointerException.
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
        // No URL syntax is checked, so empty text is stored as well. A later element overwrites
        // this one.
        results.workingHoursPdf.pdfUrl = body;
    }
}
