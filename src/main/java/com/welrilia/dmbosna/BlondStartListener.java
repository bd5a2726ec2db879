package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.HairColor;

import org.xml.sax.Attributes;

/**
 * Starts a new colour in the blond group, taking its code from the first attribute.
 */
class BlondStartListener implements StartElementListener {
	final CatalogParser parser;
	
	BlondStartListener (CatalogParser parser) {
		this.parser = parser;
	}
	
	public void start (Attributes attr) {
		// Reset each time so a colour without a code cannot inherit the previous one's.
		parser.colorCode = "0";
		
		// getValue(0) reads the first attribute by position; none or an empty value keeps the default "0".
		if (attr.getLength() > 0 && attr.getValue(0).compareTo("") != 0) {
			parser.colorCode = attr.getValue(0);
		}

		// A new object each time, since the adders store references rather than copies.
		parser.currentColor = new HairColor();
		parser.currentColor.group = parser.colorCode;
	}
}
