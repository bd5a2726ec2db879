/*
 * Checks that the promotions grid opens a promotion whose store list is sorted by distance to the
 * device. Location is faked by declaring the network-location feature, enabling that provider and
 * then pushing a fix. Before any fix arrives the list is ordered from a fallback position. The
 * stub server is started inside the test and stopped in an @After method.
 */
package com.welrilia.dmbosna.ui.Promocije;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.ui.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

	@After
	public void stopServer() {
		// @After runs even when an assertion fails, so the server started inside the test does not
		// stay up for later test classes.
		AppServer.stop();
	}

	/** Store and time text of a row of the promotion's store list. */
	private static String row(PromocijeDetaljno activity, int position) {
		// Each call inflates a new row from the activity's current adapter, so calling it after
		// the location update shows the re-sorted order.
		View row = activity.listView.getAdapter().getView(position, null, activity.listView);
		return ((TextView) row.findViewById(R.id.txtUlica)).getText() + "|" + ((TextView) row.findViewById(R.id.txtVreme)).getText();
	}

	@Test
	public void gridOpensPromotionWithItsStoresNearestFirst() throws Exception {
		AppServer.start();
		DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
		assertTrue(CatalogParserTest.parse(app, CatalogParserTest.sampleCatalog()));
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

		BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
		PromotionsFragment fragment = new PromotionsFragment();
		FragmentManager manager = main.getSupportFragmentManager();
		manager.beginTransaction().add(android.R.id.content, fragment, "promo").commit();
		// The transaction has to run now so getView() is not null when the grid is looked up.
		manager.executePendingTransactions();
		GridView grid = (GridView) fragment.getView().findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		// With two promotions in the grid, the "none" message stays hidden.
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.txtNema).getVisibility());

		// Clicking position 1 with a null view and id 0 is enough for the item listener, which
		// puts the promotion id 1 into the intent as an int extra.
		grid.performItemClick(null, 1, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.PROMO_DET|1", open.getAction() + "|" + open.getIntExtra("idPromo", -1));
		// The controller is kept so the activity can be destroyed at the end of the test.
		ActivityController<PromocijeDetaljno> controller = Robolectric.buildActivity(PromocijeDetaljno.class, open).setup();
		PromocijeDetaljno activity = controller.get();
		assertEquals("Predstavljanje nove linije parfema s degustacijom mirisa.", ((TextView) activity.findViewById(R.id.txtPromoOpis)).getText().toString());
		// the fallback position is in Sarajevo
		assertEquals("Sarajevo, Ulica Ćemaluše 14|22.03.2025. 09:00-13:00", row(activity, 0));

		// A fix at 44.53, 18.66 lies nearer the Tuzla store, so once it is delivered that store
		// must move ahead of the Sarajevo one.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(44.53);
		fix.setLongitude(18.66);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
		// Idling runs the location callback and the list refresh before the rows are read again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tuzla, Trg Đulbašića 4|21.03.2025. 12:00-16:00", row(activity, 0));
		assertEquals("Sarajevo, Ulica Ćemaluše 14|22.03.2025. 09:00-13:00", row(activity, 1));

		// Row 0 is now the Tuzla store, so its id 12 is expected as a long extra of LOK_DET.
		activity.listView.performItemClick(null, 0, 0);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.LOK_DET|12", store.getAction() + "|" + store.getLongExtra("idLok", 0));
		controller.destroy();
	}
}
