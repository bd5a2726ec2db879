/*
 * ImageView that adds only setMask, which hands the bitmap straight to setImageBitmap.
 */
package com.welrilia.dmbosna.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the hair mask over the photo.
 */
public class MaskView extends ImageView {

	/**
	 * The two-argument constructor lets the view be inflated from a layout.
	 */
	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMask(Bitmap mask) {
		setImageBitmap(mask);
	}
}
