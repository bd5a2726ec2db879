/*
 * Feeds a grid of Promotion images. getView builds each cell's URL from the promotion's logo path
 * and hands it, with the cell's image view, to an ImageLoader backed by a FileCache in the given
 * directory. Cells are inflated once and recycled through an ImageViewHolder tag. getEntry and
 * getItem both return the Promotion at a position.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

/**
 * Grid adapter that loads Promotion images from a fixed base URL through a file-cached loader.
 */
public class ImageGridAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
	 */
	private ArrayList<Promotion> items;
	private FileCache cache;
	private ImageLoader imageLoader;
	
	public ImageGridAdapter(Activity a, ArrayList<Promotion> urlStrings, String directoryName) {

		activity = a;
		items = urlStrings;
		
		cache = new FileCache(activity.getApplicationContext(), directoryName);
		
		// Uses the same loader flag and stub drawable as ImageDialogAdapter.
		imageLoader = new ImageLoader(activity.getApplicationContext(), cache, true, R.drawable.dm_stub_prom);
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public Promotion getEntry(int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// All items report id 0.
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageViewHolder holder;
				
		// Only a new cell is inflated and tagged with its holder; a recycled cell's holder is read
		// back from the tag.
		if (convertView == null) {
			
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ImageViewHolder();
			convertView = vi.inflate(R.layout.grid_item, null);
			
			holder.imageView = (ImageView)convertView.findViewById(R.id.grid_image);
			convertView.setTag(holder);
		} 
		else {
			holder = (ImageViewHolder)convertView.getTag();
		}
		
		// logo is appended directly to the base URL, so it must be a relative path without a
		// leading host.
		imageLoader.displayImage("http://www.retailer.example/mobile/" + items.get(position).logo, holder.imageView);
		
		return convertView;
	}

}
