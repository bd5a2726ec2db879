/*
 * Binds a list of favorite color entries to rows that show the color name, a swatch tinted with
 * the entry's color code and a manufacturer logo fetched through a file-cached loader. Each row's
 * delete button gets a RemoveFavoriteClickListener. That listener removes the entry from the
 * shared favorites list, calls saveFavorites to write the whole list as JSON into shared
 * preferences, then notifies the adapter so the list redraws. The list passed in is held by
 * reference, so removals also change the caller's list.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrilia.dmbosna.Models.RSSOmiljeniNokti;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.discount.CachedImageLoader;
import com.welrilia.dmbosna.imaging.cache.FileCache;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Package-private so RemoveFavoriteClickListener can remove entries; this is the caller's
	 * list, not a copy.
	 */
	ArrayList<RSSOmiljeniNokti> favorites;
	private LayoutInflater inflater = null;
	public CachedImageLoader imageLoader;
	private FileCache cache;
	/**
	 * This default is always replaced by the constructor argument before the cache is created.
	 */
	private String categoryName = "Nokti";

	public FavoritesAdapter(Activity a, ArrayList<RSSOmiljeniNokti> filteredfavorites, String cacheDirectoryName) {
		activity = a;
		favorites = filteredfavorites;
		categoryName = cacheDirectoryName;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The image cache is opened under cacheDirectoryName, and the loader reads and writes
		// through that one cache.
		cache = new FileCache(activity.getApplicationContext(), categoryName);
		imageLoader = new CachedImageLoader(activity.getApplicationContext(), cache);;
	}
	
	/**
	 * Serializes the whole current list with Gson and overwrites the "OMILJ" key in the "omiljeni"
	 * preferences; commit writes synchronously on the calling thread, so a change to favorites
	 * persists only after this runs.
	 */
	final void saveFavorites()
	{
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		Gson gson;
		String jsonString;

		settings = activity.getSharedPreferences("omiljeni", 0);
        editor = settings.edit();
        gson = new Gson();
        jsonString = gson.toJson(favorites);
        editor.putString("OMILJ",jsonString);
        editor.commit();
	}

	public int getCount() {
		return favorites.size();
	}

	/**
	 * Returns the position itself, not the favorite entry.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		FavoritesViewHolder holder;

		if (vi == null) {
			vi = inflater.inflate(R.layout.lista_omiljeni, null);
			holder = new FavoritesViewHolder();
			holder.colorNameView = (TextView) vi.findViewById(R.id.txtNazivBoje);
			holder.colorSwatch = (View) vi.findViewById(R.id.vievBoja);
			holder.logoView = (ImageView) vi.findViewById(R.id.ivSlikaListaLok);
			holder.deleteButton = (Button) vi.findViewById(R.id.btnObrisi);
			vi.setTag(holder);
		}
		else {
			holder = (FavoritesViewHolder) vi.getTag();
		}
		
		// The position is stored on the holder and captured for a new delete listener on every
		// bind, so a recycled row never deletes the entry it showed before.
		holder.position = position;
		final int fPosition = holder.position;
		
		holder.colorNameView.setText(favorites.get(position).imeBoje);
		imageLoader.displayImage("http://www.retailer.example/mobile/" + favorites.get(position).logoProizvodjaca , holder.logoView);
		// The cast throws ClassCastException if the swatch's background is not a GradientDrawable;
		// setColor takes the stored int color code.
		GradientDrawable shape = (GradientDrawable) holder.colorSwatch.getBackground();
		shape.setColor(favorites.get(position).kodBoje);
		holder.deleteButton.setOnClickListener(new RemoveFavoriteClickListener(this, fPosition));
		return vi;
	}
}
