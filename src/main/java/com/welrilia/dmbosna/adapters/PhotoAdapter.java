/*
 * Shows saved photo files in a grid with a delete button per cell. getView only attaches listeners
 * to each cell. A ScaleLayoutListener waits until the cell's image view is laid out, then decodes
 * the photo at its path downsampled to the view width. A DeletePhotoClickListener deletes the
 * photo file and its "_mask.png" companion, and removes the item from the list if the photo was
 * deleted. Both listeners read the package-private photos list by position.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.welrilia.dmbosna.Models.PhotoItem;
import com.welrilia.dmbosna.R;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Package-private so the layout and delete listeners can read it and remove items; it is the
	 * caller's list, not a copy.
	 */
	ArrayList<PhotoItem> photos = null;
	
	public PhotoAdapter(Activity a, ArrayList<PhotoItem> photosArray) {

		activity = a;
		photos = photosArray;
	}
		
	/**
	 * Reads only the bounds first, then doubles inSampleSize while half the remaining width still
	 * reaches w. E.g. a 4000-pixel-wide file with w 300 steps through 2000, 1000 and 500 to sample
	 * size 8, stopping because 250 is below 300. decodeFile returns null when the file cannot be
	 * decoded, and that null is returned.
	 */
	final Bitmap decodeSampledBitmap(String imagePath, int w) {
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		int inSampleSize = 1;
		
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		
		int width = options.outWidth;
		
		while (width/2 >= w) {
			width /= 2;
			inSampleSize *= 2;
		}
		
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = inSampleSize;
		
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options2);
		
		if (bitmap != null) {
			return bitmap;
		}
		else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {

		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every item has id 0.
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		// A row is inflated only when none is recycled; there is no holder, so the image view and
		// button are looked up on every call.
		LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			convertView = vi.inflate(R.layout.grid_item_moje_fotke, null);
		}
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.grid_image);
		
		ViewTreeObserver vto = imageView.getViewTreeObserver();
		// A new layout listener is added on every bind, and it removes itself on its first
		// callback, so decoding waits until the view has a width.
		vto.addOnGlobalLayoutListener(new ScaleLayoutListener(this, imageView, position));
		
		final Button btnObrisi = (Button)convertView.findViewById(R.id.btnObrisi);
		// The delete listener is replaced on each bind, so it carries the position last shown in
		// this cell.
		btnObrisi.setOnClickListener(new DeletePhotoClickListener(this, position));
				
		return convertView;
	}

}
