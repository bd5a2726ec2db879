/*
 * Gives each aktuelnost element a fresh NewsItem in currentActuality, so entries appended when it
 * closes are distinct objects.
 */
package com.welrilia.dmbosna;

import android.sax.StartElementListener;

import com.welrilia.dmbosna.Models.NewsItem;

import org.xml.sax.Attributes;

class ActualityStartListener implements StartElementListener {
	final CatalogParser parser;
	
	ActualityStartListener (CatalogParser parser) {
		this.parser = parser;
	}
	
	public void start (Attributes attr) {
		parser.currentActuality = new NewsItem();
	}
}
