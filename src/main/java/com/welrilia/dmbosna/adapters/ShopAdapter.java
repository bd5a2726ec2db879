/*
 * Shows shopping-list items with a name, quantity, unit price, line total and a check image for
 * whether the item is in the cart. getView parses each item's price text into a float and formats
 * the unit price, and quantity times price, with two decimals. It falls back to the raw text or a
 * resource placeholder when the price is unparseable or empty. Label prefixes come from string
 * resources read once in the constructor.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.ShopItem;
import com.welrilia.dmbosna.R;

import java.util.ArrayList;
import java.util.Locale;

public class ShopAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<ShopItem> items;
	private LayoutInflater inflater = null;
	/**
	 * Resolved once in the constructor, so rows keep the strings that applied then.
	 */
	private String quantityLabel, priceLabel, totalLabel;
	
	public ShopAdapter(Activity a, ArrayList<ShopItem> filteredItems) {
		activity = a;
		items = filteredItems;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Get the label text
		quantityLabel = activity.getResources().getString(R.string.brKom);
		priceLabel = activity.getResources().getString(R.string.cenaKom);
		totalLabel = activity.getResources().getString(R.string.cenaUku);
	}
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ShopViewHolder holder;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.lista_shop, null);
			holder = new ShopViewHolder();
			holder.nameView = (TextView) vi.findViewById(R.id.txtNazivProizvoda);
			holder.quantityView = (TextView) vi.findViewById(R.id.txtBrojKomada);
			holder.unitPriceView = (TextView) vi.findViewById(R.id.txtCenaPoKom);
			holder.totalView = (TextView) vi.findViewById(R.id.txtCenaUkupno);
			holder.imageView = (ImageView) vi.findViewById(R.id.ivSlikaAdd);
			vi.setTag(holder);
		}	
		else
		{
			holder = (ShopViewHolder) vi.getTag();
		}

		// Only inCart values 0 and 1 set an image; any other value leaves whatever a recycled row
		// showed before.
		if(items.get(position).inCart == 0)
			holder.imageView.setImageResource(R.drawable.btn_check_no);
		else if(items.get(position).inCart == 1)
			holder.imageView.setImageResource(R.drawable.btn_check);
		
		String price;
		String total;
		
		if(!TextUtils.isEmpty(items.get(position).price)) {
			String rawPrice = items.get(position).price;
			
			// Strips every minus sign and turns commas into points before parsing, e.g. "12,50"
			// becomes "12.50" and "-3,00" becomes "3.00", so the parsed price is never negative.
			rawPrice = rawPrice.replace("-", "");
			rawPrice = rawPrice.replace(",", ".");
			
			try { 
				float singlePrice = Float.parseFloat(rawPrice);
				
				// Locale.ENGLISH keeps a decimal point in the output; e.g. price "12,5" with
				// quantity 3 shows 12.50 and 37.50.
				price = String.format(Locale.ENGLISH, "%.02f", singlePrice);
				
				float sum = items.get(position).quantity * singlePrice;
				
				total = String.format(Locale.ENGLISH, "%.02f", sum);
				
			} catch(NumberFormatException ex) {
				// Unparseable text is shown unchanged as the price, and the total shows the
				// ned_format string.
				price = items.get(position).price;
				total = activity.getString(R.string.ned_format);
				Log.d("AdapterShop", "AdapterShop - Nemoguce parsovanje cene!!!");
			}
		} else {
			// A null or empty price shows the nepoznato string and leaves the total blank, still
			// followed by " KM".
			price = activity.getString(R.string.nepoznato);
			total = "";
		}
		
		holder.nameView.setText(items.get(position).name);
		// The char ' ' joins as a space because the left operand is already a String.
		holder.quantityView.setText(quantityLabel + ' ' + Integer.toString(items.get(position).quantity));
		holder.unitPriceView.setText(priceLabel + ' ' + price + " KM");
		holder.totalView.setText(totalLabel + ' ' + total + " KM");
		
		return vi;
	}
	
	

}
