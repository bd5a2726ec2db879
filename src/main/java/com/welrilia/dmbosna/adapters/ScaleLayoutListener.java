/*
 * Loads a photo into its grid image view once that view has been laid out and has a width.
 */
package com.welrilia.dmbosna.adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class ScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PhotoAdapter adapter;
	final int position;
	final ImageView view;
	
	ScaleLayoutListener(PhotoAdapter adapter, ImageView imageView, int position) {
		
		this.adapter = adapter;
		this.view = imageView;
		this.position = position;
	}
	
	@Override
	public void onGlobalLayout() {
		
		// Unregisters first so the decode runs once; removeGlobalOnLayoutListener is the method
		// name below Jelly Bean.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		
		int sizeOfImage = view.getWidth();
		Log.d("ImageViev size: " , "Size =  " + sizeOfImage);
		
		// The measured width sets the downsampling in decodeSampledBitmap; a null bitmap leaves
		// the view without an image.
		Bitmap b = adapter.decodeSampledBitmap(adapter.photos.get(position).bitmapPath, sizeOfImage);			
		
		view.setImageBitmap(b);
	}
}
