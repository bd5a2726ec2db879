/*
 * Feeds a list of offers to a list view, inflating one row layout per row and reusing recycled
 * rows through a view holder kept in the row's tag. Each row shows an offer's title, subtitle and
 * date, and starts loading the offer's image path appended to a fixed base URL, through a
 * CachedImageLoader backed by a FileCache in the given directory. The adapter keeps the caller's
 * list object itself, so later changes to it reach getCount and getView.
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

import com.welrilia.dmbosna.Models.Offer;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.Views.EllipsizingTextView;
import com.welrilia.dmbosna.discount.CachedImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

/**
 * List adapter for offers with title, ellipsized short text, date and a cached image; rows keep
 * the list order, since a click indexes the offers by position.
 */
public class OfferAdapter extends BaseAdapter {

	private ArrayList<Offer> items;
	private LayoutInflater inflater = null;
	/**
	 * Offer image paths are appended to this base, so an image "a.jpg" loads from the base
	 * followed by "a.jpg".
	 */
	private String imageBaseUrl = "http://www.store.example/mobile/";
	public CachedImageLoader imageLoader;
	private FileCache cache;

	public OfferAdapter(Activity a, ArrayList<Offer> filteredItems, String cacheDirectoryName) {
		items = filteredItems;
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		cache = new FileCache(a.getApplicationContext(), cacheDirectoryName);
		imageLoader = new CachedImageLoader(a.getApplicationContext(), cache);
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, not the Offer; callers must index their own list with it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder;

		// No recycled row: inflate a new one and keep its four child views in a holder stored as
		// the tag, so reuse skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lista_aktuelnosti, null);
			holder = new ItemViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
			holder.descriptionView = (EllipsizingTextView) convertView.findViewById(R.id.txtOpis);
			holder.dateView = (TextView) convertView.findViewById(R.id.txtVremeObjave);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivSlikaLista);
			convertView.setTag(holder);
		}
		else {
			// A recycled row already carries its holder; its old texts and image are overwritten
			// below.
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.titleView.setText(items.get(position).title);
		holder.descriptionView.setText(items.get(position).subtitle);
		holder.dateView.setText(items.get(position).date);
		// Called on every bind, recycled rows included, so the image view is asked for the new
		// offer's image.
		imageLoader.displayImage(imageBaseUrl + items.get(position).image,
				holder.imageView);

		return convertView;
	}
}
