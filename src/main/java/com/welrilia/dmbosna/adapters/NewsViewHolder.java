/*
 * Caches the title, description, date and image views of one news row as its tag.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.Views.EllipsizingTextView;

class NewsViewHolder {
	TextView titleView;
	EllipsizingTextView descriptionView;
	TextView dateView;
	ImageView imageView;
}
