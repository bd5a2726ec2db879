/*
 * Drives the offers list end to end under Robolectric. A sample catalogue is parsed into the
 * application, the fragment is shown in a BaseActivity, and its rows are checked. The detail
 * screen is built from the intent a row tap starts, and the test then adds that offer to the
 * shopping list and shares it. show() sets the activity and fragment fields that open() reads, so
 * show() has to run first. The stub server runs once for the whole class.
 */
package com.welrilia.dmbosna.ui.Novo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.ShopItem;
import com.welrilia.dmbosna.Models.StatisticsEntry;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.ui.BaseActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class OffersFragmentTest {

	/**
	 * The same application object receives the parsed catalogue and backs the ShopDataSource
	 * opened later, so the screen and the database checks see the same data.
	 */
	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
	private BaseActivity activity;
	private OffersFragment fragment;

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	/**
	 * executePendingTransactions makes the commit run now, so getView() already returns the
	 * fragment's view. Idling the main looper then runs any work the fragment posted while
	 * creating it, before the list is returned.
	 */
	private ListView show() {
		activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		fragment = new OffersFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "Novo").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) fragment.getView().findViewById(android.R.id.list);
	}

	/** Taps a row and starts the detail screen the way the system would for its PON_DET intent. */
	private PonudeDetalji open(ListView list, int position) {
		// Robolectric records the started intent instead of launching it, so the detail activity
		// is built here from that intent; the action check fails the test if the tap started any
		// other screen.
		shadowOf(list).performItemClick(position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.PON_DET", intent.getAction());
		return Robolectric.buildActivity(PonudeDetalji.class, intent).setup().get();
	}

	private static String text(PonudeDetalji detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void listDetailAddToListAndShare() throws Exception {
		// The parse has to succeed before show(), otherwise the adapter has nothing to list and
		// the count of 2 below fails.
		assertTrue(CatalogParserTest.parse(app, CatalogParserTest.sampleCatalog()));
		ListView list = show();
		assertEquals(2, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row for the second offer.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Čajna maska za lice|Umirujuća maska sa zelenim čajem.|01.02.2025.",
				((TextView) row.findViewById(R.id.txtTitle)).getText() + "|" + ((TextView) row.findViewById(R.id.txtOpis)).getText() + "|"
				+ ((TextView) row.findViewById(R.id.txtVremeObjave)).getText());

		// Position 0 is the offer with a share link and the new badge; position 1, checked further
		// down, has neither.
		PonudeDetalji detail = open(list, 0);
		assertEquals("Ružičasta linija Žara|9,90 KM|4 g", text(detail, R.id.tvNaslovPon) + "|" + text(detail, R.id.tvCenaPon) + "|" + text(detail, R.id.tvKolicinaPon));
		assertEquals("Kremasta tekstura i dugotrajan sjaj.\nDostupno u pet nijansi.\nBez parabena.", text(detail, R.id.tvOpisPon));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.viewDmNovo).getVisibility());

		// One tap both stores the offer in the shopping list and counts it in the statistics
		// table, and the toast repeats the offer's name.
		detail.findViewById(R.id.btnAddPon).performClick();
		assertEquals("Artikal Ružičasta linija Žara je dodat u listu.", ShadowToast.getTextOfLatestToast());
		ShopDataSource db = new ShopDataSource(app);
		db.open();
		List<ShopItem> items = db.getAllShopItems();
		// Joining the fields with "|" lets one assertion report them all: one item, product 401 in
		// category PON, price kept as the text "9,90", quantity 1, not in the cart (0).
		assertEquals("1|401|PON|Ružičasta linija Žara|9,90|1|0", items.size() + "|" + items.get(0).idProizvoda + "|" + items.get(0).katProShop + "|"
				+ items.get(0).name + "|" + items.get(0).price + "|" + items.get(0).quantity + "|" + items.get(0).inCart);
		StatisticsEntry stat = db.getAllStats().get(0);
		// The statistics row uses the same id and category as the item, and both getBrprik and
		// getBrdod are 1 after a single open and add.
		assertEquals("401|PON|1|1", stat.getId() + "|" + stat.getKat() + "|" + stat.getBrprik() + "|" + stat.getBrdod());
		db.close();

		detail.findViewById(R.id.btnPodeli).performClick();
		// The share button wraps an ACTION_SEND intent in a chooser, so the subject and link are
		// read from the inner intent under EXTRA_INTENT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + "|Novo u ponudi|http://www.store-home.example/ponude/zara",
				send.getAction() + "|" + send.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + send.getStringExtra(Intent.EXTRA_TEXT));

		// link "0" and not new: no share button, no badge
		detail = open(list, 1);
		assertEquals(View.GONE, detail.findViewById(R.id.btnPodeli).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.viewDmNovo).getVisibility());

		// extras without a description: the screen opens with an empty one
		detail = Robolectric.buildActivity(PonudeDetalji.class, new Intent("com.welrilia.dmbosna.PON_DET").putExtra("naslov", "Krema")).setup().get();
		assertEquals("Krema|", text(detail, R.id.tvNaslovPon) + "|" + text(detail, R.id.tvOpisPon));
	}
}
