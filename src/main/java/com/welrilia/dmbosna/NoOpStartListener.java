/*
 * Start listener that does nothing with the element or its attributes; the stored parser is never
 * read.
 */
package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

class NoOpStartListener implements StartElementListener {
    final CatalogParser owner;

    NoOpStartListener(CatalogParser catalogParser) {
        owner = catalogParser;
    }

    public void start(Attributes attributes) {
    }
}
