/*
 * Opens the detail screen for a tapped news row, copying that item's title, image, details, id and
 * link into extras for the ATR_DET action, which AtrakcijeDetaljno reads under the same keys.
 * position indexes the fragment's newsItems directly, the list given to the adapter.
 */
package com.welrilia.dmbosna.ui.Vesti;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final AktuelnoFragment aktuelnoFragment;

	ItemClickListener(AktuelnoFragment aktuelnoFragment) {
		super();
		this.aktuelnoFragment = aktuelnoFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Log.d("AktuelnoFragment", "Kliknuo position: " + position);
		Intent k = new Intent("com.welrilia.dmbosna.ATR_DET");
		
		k.putExtra("naslov", aktuelnoFragment.newsItems.get(position).title);
		k.putExtra("slika", aktuelnoFragment.newsItems.get(position).image);
		k.putExtra("opsirnije", aktuelnoFragment.newsItems.get(position).details);
		k.putExtra("idAkt", aktuelnoFragment.newsItems.get(position).id);
		k.putExtra("link", aktuelnoFragment.newsItems.get(position).link);
		aktuelnoFragment.startActivity(k);
	}
}
