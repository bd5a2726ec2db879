/*
 * Holds the image view of one dialog grid cell, kept as that cell's view tag.
 */
package com.welrilia.dmbosna.adapters;

import android.widget.ImageView;

class DialogImageViewHolder {
	ImageView imageView;
}
