package com.welrilia.dmbosna.ui.Promocije;

import android.location.Location;
import android.util.Log;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.LocationCallback;

// primena lokacionih updejta na UI
class LocationUpdateListener extends LocationCallback {
    final PromocijeDetaljno activity;

    LocationUpdateListener(PromocijeDetaljno activity) {
        this.activity = activity;
    }

    @Override
    public void deliverLocation(Location location, boolean fromGps, boolean live){
        // The GPS timeout delivers null when no position is known; the list then stays as it is.
        if (location == null) return;

        activity.latitude =Double.toString(location.getLatitude());
        activity.longitude=Double.toString(location.getLongitude());

        // The save and reload round trip leaves the values unchanged.
        activity.saveCoordinates();
        activity.loadCoordinates();

        String myLocation = "My current location is:Latitud = " + activity.latitude + "Longitud = " + activity.longitude;
        Log.d("PromocijeDetaljno", "Lokacija" + myLocation);
        if (fromGps) {
            if (live) {
                // A fresh GPS fix.
                String message = "Lokacija preuzeta GPS lat: " + activity.latitude + " lon: " + activity.longitude;
                Log.d("PromocijeDetaljno", message);
            }

        } else {
            if (live) {
                String message = "Lokacija preuzeta NETWORK lat: " + activity.latitude + " lon: " + activity.longitude;
                Log.d("PromocijeDetaljno", message);
            }
        }

        // Re-sorting is skipped when the promo has no matched locations.
        if (activity.promoLocations.size()>0) {
            Log.d("PromocijeDetaljno", "Parsujem" + Integer.toString(activity.promoLocations.size()));
            activity.nearbyLocations = activity.sortByDistance( activity.promoLocations );
            // isPromotionScreenOpen turns false in onDestroy, so a fix arriving after the screen closes
            // does not touch views.
            if (((DMBosna) activity.getApplication()).isPromotionScreenOpen()) {
                activity.refreshList();} else {
                // The activity is no longer running. Don't refresh UI
                String message = "Aktivnost nije vise u stanju izvrsavanja. Ne refresujem listu";
                Log.d("PromocijeDetaljno", message);
            }
        }
    }
}
