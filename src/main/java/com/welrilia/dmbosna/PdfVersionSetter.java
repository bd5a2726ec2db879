package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;

/**
 * Copies an element's text into the working-hours PDF's pdfVersion. A null workingHoursPdf throws
 * NullPointerException.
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
        // Stored unchanged as text, with no number check. A later element overwrites an earlier
        // value.
        results.workingHoursPdf.pdfVersion = body;
    }
}
