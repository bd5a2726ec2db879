/*
 * Lists shop locations with street, city, distance and an open or closed icon. For each row,
 * getView picks today's hours string: specialHours if it is set, otherwise sundayHours,
 * saturdayHours or workingHours by the calendar day. isOpenAt parses opening and closing times
 * from that string and compares them with the current time. Distances below 1000 are shown in
 * metres, and larger ones in kilometres with two decimals.
 */
package com.welrilia.dmbosna.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.DistancedLocation;
import com.welrilia.dmbosna.R;

import java.util.ArrayList;
import java.util.Calendar;

public class LocationAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The caller's list, held by reference and read by position on every bind.
	 */
	private ArrayList<DistancedLocation> items;
	private LayoutInflater inflater = null;

	public LocationAdapter(Activity a, ArrayList<DistancedLocation> filteredItems) {
		activity = a;
		items = filteredItems;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Calendar.getInstance uses the default time zone, so the day follows the device clock.
	 */
	private int getDayOfWeek()
	{
		Calendar calendar2 = Calendar.getInstance();
		return calendar2.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * Values below 1000 print as raw floats, e.g. 850.5 gives "850.5 m"; from 1000 up they are
	 * divided by 1000 and formatted in the default locale, e.g. 1500 gives "1.50 km" or "1,50 km".
	 */
	private String formatDistance(float distance) {
		
		if(distance < 1000.0)
			return Float.toString(distance) + " m";
		else
		{
			double tempDist = distance / 1000.0;
			return String.format("%.2f", (float)tempDist) + " km";
		}
	}
	
	// startTime is expected as "HH:MM-HH:MM"; a non-empty endTime means closed
	private boolean isOpenAt(String startTime, String endTime) {
		// An empty start string returns false before any parsing, so a location with no hours for
		// today shows as closed.
		if(startTime.compareTo("") == 0)
			return false;
		else if(endTime.compareTo("") != 0)
			return false;
		else
		{
			// Fixed offsets: characters 0-1 and 3-4 are the opening hour and minute, 6-7 and 9-10
			// the closing ones; e.g. "08:00-20:30" gives 8:00 and 20:30. A shorter string throws
			// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
			String txtxHH = startTime.substring(0, 2);
			String txtxMM = startTime.substring(3, 5);
			String zzzzHH = startTime.substring(6, 8);
			String zzzzMM = startTime.substring(9, 11);
	
			int xHH = Integer.parseInt(txtxHH);
			int xMM = Integer.parseInt(txtxMM);
			int zHH = Integer.parseInt(zzzzHH);
			int zMM = Integer.parseInt(zzzzMM);
			
			Calendar calendar2 = Calendar.getInstance();
			Calendar calOtvaranje = Calendar.getInstance();
			Calendar calZatvaranje = Calendar.getInstance();
			
			int year = calendar2.get(Calendar.YEAR);
			int month = calendar2.get(Calendar.MONTH);
			int date = calendar2.get(Calendar.DATE);

			// Both bounds use today's date with seconds set to 0; milliseconds keep the current
			// value from getInstance.
			calOtvaranje.set(year, month, date, xHH, xMM, 0);
			calZatvaranje.set(year,month, date, zHH, zMM, 0);
			
			// Open only strictly between the two times, since Calendar.compareTo returns -1, 0 or
			// 1. Hours that pass midnight, e.g. 22:00-02:00, put closing before opening on the
			// same date, so the result is false.
			if(calendar2.compareTo(calOtvaranje) ==1 && calendar2.compareTo(calZatvaranje) == -1)
				return true;
			else
				return false;
		}
	}
	/**
	 * getItem and getItemId both return the position itself.
	 */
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
		
		LocationViewHolder holder;
				
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lista_lokacije, null);
			holder = new LocationViewHolder();
			holder.streetView = (TextView)convertView.findViewById(R.id.txtUlica);
			holder.cityView = (TextView)convertView.findViewById(R.id.txtGrad);
			holder.distanceView = (TextView)convertView.findViewById(R.id.txtUdaljenost);
			holder.statusView = (ImageView) convertView.findViewById(R.id.ivSlikaListaOtv);
			//Sistanje strukture kao Tag konvertView objekta
			convertView.setTag(holder);
		} 
		else {
			holder = (LocationViewHolder) convertView.getTag();
		}
		
		//Popuniti sadrzajem elemente liste
		holder.streetView.setText(items.get(position).getLocation().street);
		holder.cityView.setText(items.get(position).getLocation().city);
		// The "Udaljenost: " prefix is a fixed string, not a resource.
		holder.distanceView.setText("Udaljenost: " + formatDistance(items.get(position).getDistance()));
		
		// A non-empty specialHours overrides the day-of-week choice and is checked with an empty
		// endTime, so the closed field is ignored for it.
		if(!TextUtils.isEmpty(items.get(position).getLocation().specialHours) && items.get(position).getLocation().specialHours.compareTo("") != 0)
		{
			if(isOpenAt(items.get(position).getLocation().specialHours, ""))
				holder.statusView.setImageResource(R.drawable.open);
			else
				holder.statusView.setImageResource(R.drawable.lock);
		}
		else
		{
			// 1 is Sunday and 7 is Saturday; other days use workingHours.
			if(getDayOfWeek() == 1)
			{
				// In each day branch, closed is passed as endTime, so any non-empty closed value
				// shows the lock icon.
				if(isOpenAt(items.get(position).getLocation().sundayHours, items.get(position).getLocation().closed))
					holder.statusView.setImageResource(R.drawable.open);
				else
					holder.statusView.setImageResource(R.drawable.lock);
			}
			else if (getDayOfWeek() == 7)
			{
				if(isOpenAt(items.get(position).getLocation().saturdayHours,items.get(position).getLocation().closed))
					holder.statusView.setImageResource(R.drawable.open);
				else
					holder.statusView.setImageResource(R.drawable.lock);
			}
			else
			{
				if(isOpenAt(items.get(position).getLocation().workingHours,items.get(position).getLocation().closed))
					holder.statusView.setImageResource(R.drawable.open);
				else
					holder.statusView.setImageResource(R.drawable.lock);
			}
		}
		
		return convertView;
	}

}
