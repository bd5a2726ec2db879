/*
 * Caches the street and time views of one promotion row as its tag.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.TextView;

class PromotionViewHolder {
	TextView streetView;
	TextView timeView;
}
