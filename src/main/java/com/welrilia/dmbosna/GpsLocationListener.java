/*
 * Handles GPS fixes for a shared LocationTracker, and reads and writes its fields directly. A fix
 * that isBetterLocation prefers over the stored GPS fix stops GPS updates and is delivered as a
 * live GPS position. Otherwise a 180000 ms LocationTimeoutTask is armed to fall back on last known
 * positions.
 */
package com.welrilia.dmbosna;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import java.util.Timer;

class GpsLocationListener
    implements LocationListener
{

    final LocationTracker finder;

    GpsLocationListener(LocationTracker locationtracker)
    {
        finder = locationtracker;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Every fix cancels the pending timeout first, so the check below always finds it null and
        // each rejected fix restarts the full three-minute wait.
        if(finder.locationTimer != null)
        {
            finder.locationTimer.cancel();
            finder.locationTimer = null;
        }
        if(finder.isBetterLocation(location, finder.gpsLocation))
        {
            Log.d("GPS", "Preuzeo poziciju GPS");
            finder.locationManager.removeUpdates(this);
            finder.gpsLocation = location;
            finder.gpsRequested = false;
            finder.callback.deliverLocation(finder.gpsLocation, true, true);
        } else
        {
            // fall back to the last known positions after three minutes
            if(finder.locationTimer == null)
            {
                finder.locationTimer = new Timer();
                finder.locationTimer.schedule(new LocationTimeoutTask(finder), 180000L);
            }
            finder.gpsRequested = true;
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
