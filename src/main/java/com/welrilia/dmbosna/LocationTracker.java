package com.welrilia.dmbosna;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.util.Log;

import java.util.Timer;

/**
 * Requests updates from the network and GPS providers, where present and enabled, and reports
 * which of the LOC_ modes applies.
 */
public class LocationTracker {
	public int startTracking(Context context, LocationCallback callback) {
		PackageManager packageManager = context.getPackageManager();
		hasGps = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
		hasNetwork = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
		
		this.callback = callback;
		// The manager is fetched once and reused on later calls.
		if (locationManager == null) locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (hasNetwork) {
			networkProvider = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);
			Log.d("MyLocation", "Network provider prisutan");
		}
		else networkProvider = null;
		if (hasGps) {
			gpsProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
			Log.d("MyLocation", "GPS provider prisutan");
		}
		else gpsProvider = null;
		// A failed enabled check leaves gpsEnabled at its previous value.
		try {
			if (hasGps) {
				gpsEnabled = locationManager.isProviderEnabled(gpsProvider.getName());
				Log.d("MyLocation high", gpsProvider.getName());
			}
		} catch (Exception e) {
			//nista
		}
		try {
			if (hasNetwork) {
				networkEnabled = locationManager.isProviderEnabled(networkProvider.getName());
				Log.d("MyLocation low", networkProvider.getName());
			}
		} catch (Exception e) {
		}
		
		//both off
		if (networkProvider != null && gpsProvider != null && hasNetwork && !networkEnabled && hasGps && !gpsEnabled) 
			mode = LOC_OFF;
		//low accuracy provider turned off
		else if (networkProvider != null && !networkEnabled && hasNetwork) mode = LOC_NO_NETWORK;
		else {
			// The network provider is started before the GPS check, so mode can turn from LOC_OK
			// to LOC_NO_GPS even though network updates are running.
			if (networkProvider != null && networkEnabled && hasNetwork) {
				networkLocation = locationManager.getLastKnownLocation(networkProvider.getName());
				// A minimum time of 0 and distance of 0 means every fix is delivered.
				locationManager.requestLocationUpdates(networkProvider.getName(), 0, 0, networkListener);
				Log.d("MyLocation", "Start: " + networkProvider.getName());
				networkRequested = true;
				mode = LOC_OK;
			}
			//high accuracy provider turned off
			if (gpsProvider != null && !gpsEnabled && hasGps) mode = LOC_NO_GPS;
			else {
				if (gpsProvider != null && gpsEnabled && hasGps) {
					gpsLocation = locationManager.getLastKnownLocation(gpsProvider.getName());
					locationManager.requestLocationUpdates(gpsProvider.getName(), 0, 0, gpsListener);
					Log.d("MyLocation", "Start: " + gpsProvider.getName());
					if (locationTimer != null) locationTimer.cancel();
					locationTimer = new Timer();
					// Schedules a LocationTimeoutTask after 180000 ms, i.e. 3 minutes of GPS
					// tracking.
					locationTimer.schedule(new LocationTimeoutTask(this), 180000);
					gpsRequested = true;
					mode = LOC_OK;
				}
			}
		}
		// Returns LOC_OFF when no branch above assigned a mode.
		return mode;
	}

	Location gpsLocation, networkLocation;
	LocationCallback callback;
	Timer locationTimer = null;
	LocationManager locationManager;
	
	private int mode = LOC_OFF;

	LocationProvider networkProvider, gpsProvider;

	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	boolean gpsRequested = false;

	public boolean isGpsRequested() {
		return gpsRequested;
	}

	public boolean isNetworkRequested() {
		return networkRequested;
	}

	boolean networkRequested = false;
	private boolean hasGps = false;
	boolean hasNetwork = false;
	
	LocationListener gpsListener = new GpsLocationListener(this);
	LocationListener networkListener = new NetworkLocationListener(this);
	
	private boolean equalsNullSafe(String s1, String s2) {
		return s1 == null ? s2 == null : s1.equals(s2);
	}

	/**
	 * Decides whether a new fix should replace the current best one, weighing age first and
	 * accuracy second.
	 */
	protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		boolean retval = false;
		if (currentBestLocation == null) {
			// A new location is always better than no location
			retval = true;
		} else {
			Log.d("Vreme stara", "Vreme stara: " + currentBestLocation.getTime());
			Log.d("Vreme nova", "Vreme nova: " + location.getTime());
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			// 120000 ms is two minutes; e.g. a fix 150000 ms newer wins regardless of accuracy.
			boolean isSignificantlyNewer = timeDelta > 120000;
			boolean isSignificantlyOlder = timeDelta < -120000;
			boolean isNewer = timeDelta > 0;
			if (isSignificantlyNewer) {
				// If it's been more than two minutes since the current location, use the new location
				// because the user has likely moved
				retval = true;
			} else if (isSignificantlyOlder) {
				// A significantly older location is always worse
				retval = false;
			} else {
				Log.d("Acuracy stara", "Acc: " + currentBestLocation.getAccuracy());
				Log.d("Acuracy nova", "Acc: " + location.getAccuracy());
				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// A newer fix from the same provider may still win if it is at most 200 m worse.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;
				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = equalsNullSafe(location.getProvider(), currentBestLocation.getProvider());
				// Determine location quality using a combination of timeliness and accuracy
				if (isMoreAccurate) {
					retval = true;
				} else if (isNewer && !isLessAccurate) {
					retval = true;
				} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
					retval = true;
				} else
					retval = false;
			}
		}
		return retval;
	}

	/**
	 * Stops location tracking and frees resources
	 */
	public void stop() {
		// Cancels the timer first so its timeout task cannot run after tracking stops.
		if (locationTimer != null) {
			locationTimer.cancel();
			locationTimer = null;
		}
		// Listeners are removed only when their provider was found, matching the checks used when
		// starting.
		if (hasGps && gpsProvider != null)
			locationManager.removeUpdates(gpsListener);
		gpsRequested = false;
		if (hasNetwork && networkProvider != null)
			locationManager.removeUpdates(networkListener);
		networkRequested = false;
	}
	
	/**
	 * Location updates were requested from at least one provider.
	 */
	public static final int LOC_OK = 3;

	/**
	 * Both network and gps providers are off.
	 */
	public static final int LOC_OFF = 0;

	/**
	 * GPS provider is present but turned off.
	 */
	public static final int LOC_NO_GPS = 2;

	/**
	 * Network provider is present but turned off.
	 */
	public static final int LOC_NO_NETWORK = 1;

}
