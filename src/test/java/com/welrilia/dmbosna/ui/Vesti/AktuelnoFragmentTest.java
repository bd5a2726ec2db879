/*
 * Tests the news tab: the news list and its detail screen, a promo strip whose click depends on
 * the catalogue's type, a one-time banner dialog, the upload and clearing of statistics, and push
 * registration. The catalogue is parsed again before each test, and one stub server serves the
 * whole class. The tab starts background AsyncTasks. finishTasks waits for them after every test,
 * and some tests also call it directly to wait for results.
 */
package com.welrilia.dmbosna.ui.Vesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.TestUtil;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.ui.BaseActivity;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AktuelnoFragmentTest {

	/**
	 * Tests change catalogue and banner fields on this object directly to steer what the fragment
	 * does.
	 */
	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	@Before
	public void loadCatalogue() throws Exception {
		// Reparsing gives every test the same starting catalogue, including the tests that change
		// its type, id or banner picture.
		assertTrue(CatalogParserTest.parse(app, CatalogParserTest.sampleCatalog()));
	}

	/** Lets the tasks the tab started (banner, upload, registration) finish within the test. */
	@After
	public void finishTasks() throws Exception {
		// A marker queued on the serial executor can only run after every task queued before it,
		// so get() returning means those tasks are done. Idling then runs their main-thread
		// follow-ups. The second round catches tasks that those follow-ups start, and a wait
		// longer than 10 s fails with a timeout.
		for (int i = 0; i < 2; i++) {
			FutureTask<Void> marker = new FutureTask<Void>(() -> null);
			AsyncTask.SERIAL_EXECUTOR.execute(marker);
			marker.get(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Unlike the helpers in the other tests, this one does not idle the main looper, so tests wait
	 * for background results themselves.
	 */
	private static AktuelnoFragment showTab() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		AktuelnoFragment fragment = new AktuelnoFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "Aktuelno").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/**
	 * Takes the next intent the fragment's activity recorded and fails unless it has the expected
	 * action.
	 */
	private static Intent started(AktuelnoFragment fragment, String action) {
		Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		return intent;
	}

	@Test
	public void newsListOpensDetailAndItsLink() {
		AktuelnoFragment fragment = showTab();
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Proljetna njega kože", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("03.03.2025.", ((TextView) row.findViewById(R.id.txtVremeObjave)).getText().toString());

		list.performItemClick(row, 0, 0);
		Intent detail = started(fragment, "com.welrilia.dmbosna.ATR_DET");
		AtrakcijeDetaljno screen = Robolectric.buildActivity(AtrakcijeDetaljno.class, detail).setup().get();
		assertEquals("Proljetna njega kože", ((TextView) screen.findViewById(R.id.txtNaslovAktDet)).getText().toString());
		String text = ((TextView) screen.findViewById(R.id.txtOpsAktDet)).getText().toString();
		// The shown text must contain real line breaks and no backslash-n pair left from the
		// source text.
		assertTrue(text.startsWith("Proljeće je vrijeme za laganu kremu.\n") && !text.contains("\\n"));
		ShopDataSource db = new ShopDataSource(app);
		db.open();
		// Opening the detail records a statistics entry for news item 101 in category AKT.
		assertEquals(101, db.getAllStats().get(0).getId());
		assertEquals("AKT", db.getAllStats().get(0).getKat());
		db.close();

		// The web button opens the in-app web screen and passes it the news item's own link.
		screen.findViewById(R.id.btnAktWeb).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.WEBPRIKAZ", web.getAction());
		assertEquals("http://www.store-home.example/savjeti/proljece", web.getStringExtra("link"));

		// extras without the text: the screen opens with an empty one
		screen = Robolectric.buildActivity(AtrakcijeDetaljno.class, new Intent("com.welrilia.dmbosna.ATR_DET").putExtra("naslov", "Vijest")).setup().get();
		assertEquals("", ((TextView) screen.findViewById(R.id.txtOpsAktDet)).getText().toString());
	}

	@Test
	public void promoStripOpensDetailSwitchesTabOrHides() {
		AktuelnoFragment fragment = showTab();
		View strip = fragment.getView().findViewById(R.id.layPromo);
		// With the catalogue as parsed, the strip opens the detail screen and passes its title,
		// image path, id and link as extras.
		strip.performClick();
		Intent detail = started(fragment, "com.welrilia.dmbosna.ATR_DET");
		assertEquals("Sedmica ljepote|images/detail1.png|201|http://www.store-home.example/sedmica-ljepote",
				detail.getStringExtra("naslov") + "|" + detail.getStringExtra("slika") + "|" + detail.getLongExtra("idAkt", 0) + "|" + detail.getStringExtra("link"));

		// The one-element array can be written from inside the anonymous class. The TabHost
		// subclass records the requested index instead of switching tabs.
		final int[] tab = {-1};
		fragment.setTabHost(new TabHost(fragment.getActivity()) {
			@Override
			public void setCurrentTab(int index) {
				tab[0] = index;
			}
		});
		// With type "tab" and id 2, the same click switches to tab 2 instead of starting an
		// activity.
		app.getCatalog().type = "tab";
		app.getCatalog().id = 2;
		strip.performClick();
		assertEquals(2, tab[0]);

		// With type "empty", the strip of a newly shown tab is hidden.
		app.getCatalog().type = "empty";
		assertEquals(View.GONE, showTab().getView().findViewById(R.id.layPromo).getVisibility());
	}

	@Test
	public void newBannerShowsOnceAndOpensItsLink() throws Exception {
		AktuelnoFragment fragment = showTab();
		// The banner dialog appears only after background work, so the test polls for up to 10 s.
		assertTrue(TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
		Dialog banner = ShadowDialog.getLatestDialog();
		assertTrue(banner.isShowing());
		// Showing the banner stores its id, 1, under BannerId in the "Podesavnja" preferences.
		assertEquals(1, fragment.getActivity().getSharedPreferences("Podesavnja", 0).getLong("BannerId", 0));

		// Tapping the banner opens its link in the web screen and dismisses the dialog.
		banner.findViewById(R.id.layoutBanner).performClick();
		assertEquals("http://www.store-home.example/akcija", started(fragment, "com.welrilia.dmbosna.WEBPRIKAZ").getStringExtra("link"));
		assertFalse(banner.isShowing());

		// A second tab finds id 1 already stored, so after its tasks finish the count of shown
		// dialogs is still 1.
		showTab();
		finishTasks();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void bannerWithoutPictureIsNotShownNorMarkedSeen() throws Exception {
		// With this picture URL the dialog must not appear and BannerId must stay 0, so the id is
		// stored only when the banner is actually shown.
		app.getBanner().imageUrl = "http://www.retailer.example/mobile/images/missing.png";
		AktuelnoFragment fragment = showTab();
		finishTasks();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals(0, fragment.getActivity().getSharedPreferences("Podesavnja", 0).getLong("BannerId", 0));
	}

	@Test
	public void statisticsAreUploadedAndCleared() throws Exception {
		ShopDataSource db = new ShopDataSource(app);
		db.open();
		// Two entries are stored before the tab opens: a detail view of news 101 and a call for
		// store 11.
		db.addOrUpdateDetailView(101, "AKT");
		db.addCall(11, "LOK");
		db.close();
		// AppServer.stats is a static list that earlier tests in this class may have filled, so
		// counts are taken relative to its size now.
		int uploaded = AppServer.stats.size();

		showTab();
		// Both entries reach the server, and the second one uploaded is the call, with brTel 1.
		assertTrue(TestUtil.waitFor(() -> AppServer.stats.size() == uploaded + 2, 10000));
		assertEquals("LOK", AppServer.stats.get(uploaded + 1).getAsJsonObject().get("kat").getAsString());
		assertEquals(1, AppServer.stats.get(uploaded + 1).getAsJsonObject().get("brTel").getAsInt());
		// The local table is emptied only after the upload completes, so the test waits for the
		// tasks before checking it.
		finishTasks();
		db.open();
		assertTrue(db.getAllStats().isEmpty());
		db.close();
	}

	@Test
	public void pushRegistrationIsKeptAfterServerReply() throws Exception {
		showTab();
		SharedPreferences prefs = app.getSharedPreferences("Registracija", 0);
		// Registration counts as kept once server_res reads "OK" and the stored regId is among the
		// ids the stub server received.
		assertTrue(TestUtil.waitFor(() -> "OK".equals(prefs.getString("server_res", "")), 10000));
		assertTrue(AppServer.registrations.contains(prefs.getString("regId", "")));
	}
}
