/*
 * Gives each nokti/proizv/nok element a fresh HairColor in currentNailColor, separate from the
 * currentColor used for boje groups.
 */
package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.HairColor;

import org.xml.sax.Attributes;

class NailStartListener implements StartElementListener {
	final CatalogParser parser;
	
	NailStartListener (CatalogParser parser) {
		this.parser = parser;
	}
	
	public void start (Attributes attr) {
		parser.currentNailColor = new HairColor();
	}
}
