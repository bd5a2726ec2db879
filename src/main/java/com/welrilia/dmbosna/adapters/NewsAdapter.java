/*
 * Binds news items to list rows with a title, an ellipsizing description, a date and an image.
 * Rows are inflated once and recycled through a NewsViewHolder kept as the view tag. On each bind
 * the text fields are set, and the image is requested from a CachedImageLoader whose FileCache
 * lives in the directory passed to the constructor. The image URL is the fixed base URL followed
 * by the item's image path.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.NewsItem;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.Views.EllipsizingTextView;
import com.welrilia.dmbosna.discount.CachedImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<NewsItem> items;
	private LayoutInflater inflater = null;
	/**
	 * This default is replaced by cacheDirectoryName in the constructor before the cache is
	 * created.
	 */
	private String categoryName = "Aktuelno";
	private String imageBaseUrl = "http://www.retailer.example/mobile/";
	public CachedImageLoader imageLoader;
	private FileCache cache;
	
	public NewsAdapter(Activity a, ArrayList<NewsItem> filteredItems, String cacheDirectoryName) {
		activity = a;
		items = filteredItems;
		categoryName = cacheDirectoryName;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		cache = new FileCache(activity.getApplicationContext(), categoryName);
		imageLoader = new CachedImageLoader(activity.getApplicationContext(), cache);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position rather than the NewsItem, so callers needing the item must index
		// their own list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		NewsViewHolder holder;

		// Views are looked up only when a row is inflated; recycled rows reuse the holder from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lista_aktuelnosti, null);
			holder = new NewsViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
			holder.descriptionView = (EllipsizingTextView) convertView.findViewById(R.id.txtOpis);
			holder.dateView = (TextView) convertView.findViewById(R.id.txtVremeObjave);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivSlikaLista);
			convertView.setTag(holder);
		}	
		else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(items.get(position).title);
		holder.descriptionView.setText(items.get(position).description);
		holder.dateView.setText(items.get(position).date);    
		// The image path is appended unchanged, so it must be relative to the base URL; the date
		// is shown as the stored string with no formatting.
		imageLoader.displayImage(imageBaseUrl + items.get(position).image,
					holder.imageView);
		
		return convertView;
	}
}
