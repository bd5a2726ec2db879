/*
 * Lists promotion locations as rows with a city-and-street line and a time line. Each
 * DistanceLocation is read through getPromoLocation: its location supplies city and street, and
 * its getTime supplies the time text. Rows are recycled through a PromotionViewHolder stored as
 * the view tag.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.DistanceLocation;
import com.welrilia.dmbosna.R;

import java.util.ArrayList;

public class PromotionAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * The caller's list, held by reference and indexed by position in getView.
	 */
	private ArrayList<DistanceLocation> promotions;
	private LayoutInflater inflater=null;
	
	//Konstruktor
	public PromotionAdapter(Activity a, ArrayList<DistanceLocation> filteredPromotions) {
		activity = a;
		promotions = filteredPromotions;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return promotions.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the DistanceLocation.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		PromotionViewHolder holder;
				
		if (convertView == null) {
			
			//Dobijanje reference ka elementima liste
			convertView = inflater.inflate(R.layout.lista_promocije, null);
			holder = new PromotionViewHolder();
			holder.streetView = (TextView)convertView.findViewById(R.id.txtUlica);
			holder.timeView = (TextView)convertView.findViewById(R.id.txtVreme);

			//Sistanje strukture kao Tag konvertView objekta
			convertView.setTag(holder);
		} 
		else {
			holder = (PromotionViewHolder) convertView.getTag();
		}
		
		//Popuniti sadrzajem elemente liste
		holder.streetView.setText(promotions.get(position).getPromoLocation().getLocation().city + ", " + promotions.get(position).getPromoLocation().getLocation().street);
		// The time text is shown exactly as getTime returns it; the line above reads city, comma,
		// street, e.g. "City, Street".
		holder.timeView.setText(promotions.get(position).getPromoLocation().getTime());
				
		return convertView;
	}

}
