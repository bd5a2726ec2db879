/*
 * Sets currentColor.color from kod text under plave/boja; null, empty or invalid text all give 0.
 */
package com.welrilia.dmbosna;

import android.graphics.Color;
import android.sax.EndTextElementListener;
import android.text.TextUtils;

class BlondCodeEndListener implements EndTextElementListener {
	final CatalogParser parser;
	
	BlondCodeEndListener(CatalogParser parser) {
		this.parser = parser;
	}

	public void end(String string) {
		if (!TextUtils.isEmpty(string)) {
	    	try {
	    		// parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; with "#RRGGBB" the
	    		// alpha byte is filled in as 0xFF.
	    		parser.currentColor.color = Color.parseColor(string);
	    	} catch (IllegalArgumentException e) {
	    		parser.currentColor.color = 0;
	    	}
		} else {
			parser.currentColor.color = 0;
		}
	}
}
