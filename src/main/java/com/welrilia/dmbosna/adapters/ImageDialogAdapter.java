/*
 * Feeds a dialog grid with manufacturer logos. Each cell's image view is filled by an ImageLoader
 * that fetches the item's logoProizvodjaca path from a fixed base URL and caches it under the
 * given directory name. Cells are recycled through a DialogImageViewHolder stored as the view tag,
 * so views are looked up only when a cell is first inflated.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrilia.dmbosna.Models.LogoItem;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.ImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

public class ImageDialogAdapter extends BaseAdapter {

	private Activity activity;
	private FileCache cache;
	private ImageLoader imageLoader;
	/**
	 * Accepts a list of any LogoItem subtype; only logoProizvodjaca is read from each item.
	 */
	private ArrayList<? extends LogoItem> items = null;
	
	public ImageDialogAdapter(Activity a, ArrayList<? extends LogoItem> urlStrings, String directoryName) {

		activity = a;
		items = urlStrings;
		
		cache = new FileCache(activity.getApplicationContext(), directoryName);
		
		// Uses the same loader flag and stub drawable as ImageGridAdapter.
		imageLoader = new ImageLoader(activity.getApplicationContext(), cache, true, R.drawable.dm_stub_prom);
	}
		
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell cells apart.
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DialogImageViewHolder holder;
				
		if (convertView == null) {
			
			LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new DialogImageViewHolder();
			convertView = vi.inflate(R.layout.grid_dialog_item, null);
			
			holder.imageView = (ImageView)convertView.findViewById(R.id.grid_image);
			convertView.setTag(holder);
		} 
		else {
			holder = (DialogImageViewHolder)convertView.getTag();
		}
		
		// The logo path is appended unchanged to the base URL, so it must be relative.
		imageLoader.displayImage("http://www.retailer.example/mobile/" + items.get(position).logoProizvodjaca, holder.imageView);
		
		return convertView;
	}
}
