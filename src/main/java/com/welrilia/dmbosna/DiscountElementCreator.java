/*
 * At each discount element's start, replaces the parser's currentDiscount with a new empty
 * Discount, ignoring the attributes, so the discount setters that follow fill a fresh object.
 */
package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.Discount;

import org.xml.sax.Attributes;

class DiscountElementCreator implements StartElementListener {
	final CatalogParser catalogParser;

	DiscountElementCreator(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void start(Attributes attributes) {
		this.catalogParser.currentDiscount = new Discount();
	}
}
