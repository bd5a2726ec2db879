/*
 * After the view's first layout, fits the map camera around the shop and the user's position with
 * 50 pixels of padding. It removes itself on that first call, so it runs once.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

class MapBoundsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final Mapa activity;
	final View view;
	
	MapBoundsLayoutListener(Mapa activity,View view)
	{
		this.activity = activity;
		this.view = view; 
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() 
	{
		// Both positions are stored as strings on the activity; a malformed value throws
		// NumberFormatException.
		LatLngBounds bounds = new LatLngBounds.Builder()
		.include(new LatLng(Double.parseDouble(activity.shopLatitude), Double
				.parseDouble(activity.shopLongitude)))
		.include(new LatLng(Double.parseDouble(activity.myLatitude), Double
				.parseDouble(activity.myLongitude)))
				.build();

	
		// removeOnGlobalLayoutListener exists only from Jelly Bean on; older releases need the
		// older-named method.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	

		
		// newLatLngBounds with padding only works once the map view has a size, which is why this
		// waits for layout.
		activity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

	}

}
