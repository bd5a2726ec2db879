/*
 * Supplies the custom views the map draws for marker info windows. The badge depends on which of
 * the activity's two markers was tapped, and the title is red. Two views are inflated once in the
 * constructor, and render refills one of them on each call. Each call therefore returns the same
 * view object with new contents.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.welrilia.dmbosna.R;

class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final Mapa activity;

	MapInfoWindowAdapter(Mapa activity) {
		this.activity = activity;
		// Initialising views for info windows
		infoWindowView = activity.getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		infoContentsView = activity.getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
	}

	private final View infoWindowView;
	private final View infoContentsView;

	private void render(Marker marker, View view) {
		
		ImageView badge = ((ImageView) view.findViewById(R.id.badge));
		// The badge stays 0 when the marker is neither flagMarker nor myMarker. In that case the
		// snippet's visibility is left as the previous render set it.
		int badgeResourceId = 0;
		
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		String snippet = marker.getSnippet();
		
		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (marker.equals(activity.flagMarker)) {
			badgeResourceId = R.drawable.logo_mapa;
			snippetUi.setVisibility(View.VISIBLE);
		} else if (marker.equals(activity.myMarker)) {
			badgeResourceId = R.drawable.man_icon;
			snippetUi.setVisibility(View.GONE);
		}
		badge.setImageResource(badgeResourceId);
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetUi.setText(snippetText);
		} else {
			snippetUi.setText("");
		}
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			// The red span runs from 0 to the full title length.
			titleText.setSpan(new ForegroundColorSpan(Color.RED), 0,
					titleText.length(), 0);
			titleUi.setText(titleText);
		} else {
			titleUi.setText("");
		}
	}

	@Override
	public View getInfoWindow(Marker marker) {
		render(marker, infoWindowView);
		return infoWindowView;
	}

	@Override
	public View getInfoContents(Marker marker) {
		render(marker, infoContentsView);
		return infoContentsView;
	}

}
