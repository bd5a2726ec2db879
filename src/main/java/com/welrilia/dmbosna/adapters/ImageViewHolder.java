/*
 * Holds the image view of one promotion grid cell, kept as its tag.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.ImageView;

class ImageViewHolder {
	ImageView imageView;
}
