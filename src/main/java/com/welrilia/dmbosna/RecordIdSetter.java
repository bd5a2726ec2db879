/*
 * Sets currentActuality.id from element text with Long.parseLong; null or empty text keeps the old
 * id, and non-numeric text throws NumberFormatException.
 */
package com.welrilia.dmbosna;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

class RecordIdSetter implements EndTextElementListener {
	final CatalogParser catalogParser;

	RecordIdSetter(CatalogParser catalogParser) {
		this.catalogParser = catalogParser;
	}

	public void end(String body) {
		if(!TextUtils.isEmpty(body)) this.catalogParser.currentActuality.id = Long.parseLong(body);
	}
}
