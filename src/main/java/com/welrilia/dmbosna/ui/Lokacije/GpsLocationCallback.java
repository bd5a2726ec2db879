/*
 * Handles location updates for the store list fragment, putting each non-null fix into the
 * fragment's coordinate fields and re-sorting the stores by distance. It marks in the application
 * object whether the fix came from GPS or the network, and checkLocationStatus reads those marks
 * to stop restarting tracking. A list refresh is posted only while the screen flag set in onStart,
 * and cleared in onDestroyView, is still true.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import android.location.Location;
import android.util.Log;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.LocationCallback;

// Receives new coordinates and refreshes the list of stores
class GpsLocationCallback extends LocationCallback {
    final LocationsFragment fragment;

    GpsLocationCallback(LocationsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void deliverLocation(Location location, boolean fromGps,
                                boolean live) {
        if (location != null) {
            fragment.latitude = Double.toString(location.getLatitude());
            fragment.longitude = Double.toString(location.getLongitude());

            // The coordinates are written to preferences and read straight back, so the fields
            // hold the stored strings and the next onCreate starts from this fix.
            fragment.saveCoordinates();
            fragment.loadCoordinates();

            // Polje koje govori s kojeg izvora dolaze koordinate
            if (fromGps) {
                ((DMBosna) fragment.getActivity().getApplication())
                        .setGpsFixReceived(true);
                // live only controls logging; the fix flag above is set either way.
                if (live) {
                    Log.d("LokacijeFragment",
                            "Lokacija preuzeta GPS lat: " + fragment.latitude + " lon: "
                                    + fragment.longitude);
                }
            } else {
                ((DMBosna) fragment.getActivity().getApplication())
                        .setNetworkFixReceived(true);
                if (live) {
                    Log.d("LokacijeFragment",
                            "Lokacija preuzeta NETWORK lat: " + fragment.latitude + " lon: "
                                    + fragment.longitude);
                }
            }

            // Prikazati dobijene koordinate
            String text = "My current location is:"
                    + "Latitud = " + fragment.latitude + "Longitud = " + fragment.longitude;

            Log.d("LokacijeFragment", "Lokacija" + text);

            // With no stores loaded, distances stay as they were and no refresh is posted.
            if (fragment.locations.size() > 0) {
                Log.d("LokacijeFragment",
                        "Parsujem" + Integer.toString(fragment.locations.size()));
                fragment.distances = fragment.computeDistances(fragment.locations);

                // Once onDestroyView has cleared the flag, no refresh reaches the old view, but
                // distances are still updated and the next onCreateView uses them.
                if (((DMBosna) fragment.getActivity()
                        .getApplication()).isLocationsScreenOpen()) {
                    fragment.refreshListOnUiThread();
                } else {
                    Log.d("LokacijeFragment",
                            "LokacijeFragment aktivnost nije vise u stanju izvrsavanja. Ne refresujem listu");
                }

            }

        } else {
            // A null location changes no field and no flag.
            Log.d("LokacijeFragment",
                    "LokacijaFragment M:gotLoaction() lokacija je null");
        }
    }
}
