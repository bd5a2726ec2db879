/*
 * Removes one favorite when its row's delete button is clicked, then persists the shortened list,
 * refreshes the adapter and logs the position and the remaining count.
 */
package com.welrilia.dmbosna.adapters;

import android.util.Log;
import android.view.View;

class RemoveFavoriteClickListener implements View.OnClickListener {
	
	final FavoritesAdapter adapter;
	final int position;
	
	RemoveFavoriteClickListener(FavoritesAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		
		Log.d("LazyAdapterOmiljeni", "Click on button: " + Integer.toString(position));
		// Removal comes first so saveFavorites writes the list without the entry; later entries
		// shift down one until the next bind gives each row a new listener.
		adapter.favorites.remove(position);
		adapter.saveFavorites();
		adapter.notifyDataSetChanged();

		Log.d("LazyAdapterOmiljeni", "Broj itema: " + adapter.favorites.size());
	}
}
