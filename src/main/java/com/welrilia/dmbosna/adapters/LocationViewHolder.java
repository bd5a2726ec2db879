/*
 * Caches the street, city, distance and open-status views of a location row.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class LocationViewHolder {
	TextView streetView;
	TextView cityView;
	TextView distanceView;
	ImageView statusView;
}
