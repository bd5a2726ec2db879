/*
 * Abstract receiver of positions, told the source and whether each is live.
 */
package com.welrilia.dmbosna;

import android.location.Location;

public abstract class LocationCallback
{

    public LocationCallback()
    {
    }

    public abstract void deliverLocation(Location location, boolean fromGps, boolean live);
}
