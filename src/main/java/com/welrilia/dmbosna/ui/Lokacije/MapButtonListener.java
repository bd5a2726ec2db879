/*
 * Handles the map button on the store detail screen: it records a map view through the activity's
 * open database, then starts the MARKER action with the store's coordinates, city and street as
 * string extras.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.content.Intent;
import android.view.View;

class MapButtonListener implements android.view.View.OnClickListener {
	MapButtonListener(LokacijeDetaljno act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {

		activity.database.addMapView(activity.idLokacija, "LOK");

		Intent i = new Intent("com.welrilia.dmbosna.MARKER");

		i.putExtra("latituda", activity.latitude);
		i.putExtra("longituda", activity.longitude);

		i.putExtra("grad", activity.city);
		i.putExtra("ulica", activity.street);

		activity.startActivity(i);
	}

	final LokacijeDetaljno activity;
}
