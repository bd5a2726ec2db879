/*
 * Caches one shopping row's text views and cart image, stored as its tag.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
	TextView nameView;
	TextView quantityView;
	TextView unitPriceView;
	TextView totalView;
	ImageView imageView;
}
