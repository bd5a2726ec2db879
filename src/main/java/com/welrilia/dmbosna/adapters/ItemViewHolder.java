/*
 * Groups a title, ellipsizing description, date and image view for one list row.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.Views.EllipsizingTextView;

class ItemViewHolder {
	TextView titleView;
	EllipsizingTextView descriptionView;
	TextView dateView;
	ImageView imageView;
}
