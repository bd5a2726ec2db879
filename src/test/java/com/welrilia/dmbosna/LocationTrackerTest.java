/*
 * Drives LocationTracker through Robolectric's shadow LocationManager, with the network and GPS
 * providers both present and enabled. A simulated network fix reaches the callback once the main
 * looper runs. After that, the tracker has dropped its network request but still asks GPS. A
 * second startTracking call is then shown to cancel the Timer of the earlier GPS timeout. A
 * cancelled java.util.Timer refuses new tasks, and that is how the cancellation is detected.
 */
package com.welrilia.dmbosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

	@Test
	public void networkFixEndsItsRequestAndARestartReplacesTheGpsTimeout() {
		Application app = RuntimeEnvironment.getApplication();
		// Each provider is declared as a device feature and also enabled, the setup under which
		// startTracking is expected to answer LOC_OK.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		final List<Location> delivered = new ArrayList<Location>();
		LocationCallback callback = new LocationCallback() {
			public void deliverLocation(Location location, boolean fromGps, boolean live) {
				delivered.add(location);
			}
		};
		LocationTracker tracker = new LocationTracker();
		assertEquals(LocationTracker.LOC_OK, tracker.startTracking(app, callback));

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(44.53);
		fix.setLongitude(18.66);
		// The fix is stamped with the current time, as a live reading would be.
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		// Listener calls are queued on the main looper; idling it makes the callback run before
		// the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, delivered.size());
		assertFalse(tracker.isNetworkRequested());
		assertTrue(tracker.isGpsRequested());

		// started again while GPS still runs, as a screen's resume does: the first timeout is cancelled
		Timer first = tracker.locationTimer;
		// first still points to the earlier Timer after startTracking replaces the field.
		tracker.startTracking(app, callback);
		try {
			// java.util.Timer.schedule throws IllegalStateException once the timer is cancelled,
			// so reaching fail means the old timeout could still fire.
			first.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the first GPS timeout is still pending");
		} catch (IllegalStateException cancelled) {
		}
		// Ends the remaining GPS request and the new timer so they don't run on after the test.
		tracker.stop();
	}
}
