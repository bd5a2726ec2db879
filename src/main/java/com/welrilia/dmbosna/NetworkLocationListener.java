/*
 * Handles network-provider fixes for the shared LocationTracker. A fix that isBetterLocation
 * prefers over the stored network fix is saved, delivered as a live non-GPS position, and ends
 * network updates. Weaker fixes are only logged.
 */
package com.welrilia.dmbosna;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class NetworkLocationListener
    implements LocationListener
{

    final LocationTracker finder;

    NetworkLocationListener(LocationTracker locationtracker)
    {
        finder = locationtracker;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        Log.d("Network", "Preuzeo poziciju network");
        if(finder.isBetterLocation(location, finder.networkLocation))
        {
            Log.d("Network", "Bolja nova pozicija");
            finder.networkLocation = location;
            finder.callback.deliverLocation(finder.networkLocation, false, true);
            // Updates are removed only after an accepted fix, so after a rejected one the listener
            // stays registered until a better fix arrives.
            finder.locationManager.removeUpdates(this);
            finder.networkRequested = false;
        } else
        {
            Log.d("Network", "Bolja stara pozicija");
        }
    }

    @Override
    public void onProviderDisabled(String s)
    {
    }

    @Override
    public void onProviderEnabled(String s)
    {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle)
    {
    }
}
