/*
 * Runs when the GPS wait expires. It unregisters both listeners, clears the request flags and
 * falls back to the providers' last known locations. GPS is consulted only when the tracker marks
 * it enabled, and network only when it is both enabled and hasNetwork is set.
 */
package com.welrilia.dmbosna;

import android.location.Location;
import android.util.Log;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
    final LocationTracker finder;

    LocationTimeoutTask(LocationTracker locationtracker)
    {
        super();
        finder = locationtracker;
    }

    @Override
    public void run()
    {
        finder.locationManager.removeUpdates(finder.gpsListener);
        if(finder.hasNetwork)
            finder.locationManager.removeUpdates(finder.networkListener);
        finder.gpsRequested = false;
        finder.networkRequested = false;
        Location location1;
        Location location2;
        if(finder.gpsEnabled)
            location1 = finder.locationManager.getLastKnownLocation(finder.gpsProvider.getName());
        else
            location1 = null;
        if(finder.networkEnabled && finder.hasNetwork)
            location2 = finder.locationManager.getLastKnownLocation(finder.networkProvider.getName());
        else
            location2 = null;
        // With both locations present, isBetterLocation chooses between them, and a single
        // location is delivered as is. With neither, null is still delivered, so the callback
        // always hears back. Every delivery here is marked not live.
        if(location1 != null && location2 != null) {
            if(finder.isBetterLocation(location1, location2))
            {
                Log.d("Tajmer isteko", "Bolja pozicija GPS");
                finder.callback.deliverLocation(location1, true, false);
            } else
            {
                Log.d("Tajmer isteko", "Bolja pozicija NETWORK");
                finder.callback.deliverLocation(location2, false, false);
            }
        }
        else if(location1 != null)
            finder.callback.deliverLocation(location1, true, false);
        else if(location2 != null)
            finder.callback.deliverLocation(location2, false, false);
        else
            finder.callback.deliverLocation(null, false, false);
    }
}
