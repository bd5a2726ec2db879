/*
 * Starts DMMainActivity on a catalogue file written as the splash screen would leave it. It checks
 * the parsing into the DMBosna application, the nine tabs and their fragments, the start from a
 * notification and the exit dialog. The stub server runs for the whole class, and the catalogue
 * file is rewritten before each test. assertShown looks up every tag in the fragment manager, so
 * it fails if any fragment other than the chosen tab's is attached.
 */
package com.welrilia.dmbosna.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;
import com.welrilia.dmbosna.ui.Frizure.FrizureFragment;
import com.welrilia.dmbosna.ui.Lokacije.LocationsFragment;
import com.welrilia.dmbosna.ui.Nokti.NoktiFragment;
import com.welrilia.dmbosna.ui.Novo.OffersFragment;
import com.welrilia.dmbosna.ui.Promocije.PromotionsFragment;
import com.welrilia.dmbosna.ui.Vesti.AktuelnoFragment;
import com.welrilia.dmbosna.ui.discounts.DiscountsFragment;
import com.welrilia.dmbosna.ui.info.InfoFragment;
import com.welrilia.dmbosna.ui.shop.ShopFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
public class DMMainActivityTest {

	/**
	 * Tab tags in tab order. FRAGMENTS pairs each tag with the fragment class at the same index,
	 * so the two arrays must keep the same length and order.
	 */
	static final String[] TAGS = {"Vesti", "Popusti", "Novo", "Promocije", "Kosa", "Nokti", "Lokacije", "Shop", "Info"};
	static final Class<?>[] FRAGMENTS = {AktuelnoFragment.class, DiscountsFragment.class, OffersFragment.class,
			PromotionsFragment.class, FrizureFragment.class, NoktiFragment.class, LocationsFragment.class, ShopFragment.class,
			InfoFragment.class};

	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	/** The catalogue as the splash screen leaves it: Data/.data, in the internal cache here. */
	@Before
	public void saveCatalogue() throws Exception {
		Files.write(new File(new FileCache(app, "Data").getDirectory(), ".data").toPath(), CatalogParserTest.sampleCatalog().getBytes(StandardCharsets.UTF_8));
	}

	private static DMMainActivity start(boolean pop) {
		// POP set to true starts on the discounts tab, as
		// startFromANotificationShowsTheDiscountsAlone checks; SPL is passed as true in every
		// start here.
		Intent intent = new Intent("com.welrilia.dmbosna.DMMAIN").putExtra("POP", pop).putExtra("SPL", true);
		return Robolectric.buildActivity(DMMainActivity.class, intent).setup().get();
	}

	/** Asserts that the fragment of the given tab is the only one attached. */
	private static void assertShown(DMMainActivity activity, int tab) {
		for (int i = 0; i < TAGS.length; i++) {
			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
			// A detached fragment stays in the manager under its tag, so finding it is not enough;
			// isAdded together with !isDetached picks out the tab that is actually showing.
			boolean attached = fragment != null && fragment.isAdded() && !fragment.isDetached();
			// The tag is used as the failure message, so a wrong tab names itself.
			assertEquals(TAGS[i], i == tab, attached);
			if (attached) {
				assertEquals(FRAGMENTS[i], fragment.getClass());
			}
		}
		assertEquals(tab, activity.tabHost.getCurrentTab());
	}

	@Test
	public void startParsesTheCatalogueAndShowsNineTabsWithTheNews() {
		DMMainActivity activity = start(false);
		// Two news items and two hair brands are what the sample catalogue holds.
		assertEquals(2, app.getNewsItems().size());
		assertEquals(2, app.getHairBrands().size());
		String[] labels = {"Vesti", "Popusti", "Novo", "Promocije", "Kosa", "Nokti", "Lokacije", "Shop", "Info"};
		assertEquals(9, activity.tabHost.getTabWidget().getTabCount());
		for (int i = 0; i < 9; i++) {
			TextView title = (TextView) activity.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
		}
		assertShown(activity, 0);
	}

	@Test
	public void eachTabShowsOnlyItsFragment() {
		DMMainActivity activity = start(false);
		// Visits every other tab, goes back to 0, and opens 7 a second time, so returning to a tab
		// that was shown before is checked as well.
		for (int tab : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 0, 7}) {
			activity.tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
			assertShown(activity, tab);
		}
	}

	@Test
	public void catalogueWithAnEmptySectionIsParsedOnceAlsoAfterTurning() throws Exception {
		// With (?s) the dot also matches line breaks, so the whole offers section, children
		// included, becomes an empty element.
		Files.write(new File(new FileCache(app, "Data").getDirectory(), ".data").toPath(),
				CatalogParserTest.sampleCatalog().replaceAll("(?s)<ponude>.*</ponude>", "<ponude></ponude>").getBytes(StandardCharsets.UTF_8));
		Intent intent = new Intent("com.welrilia.dmbosna.DMMAIN").putExtra("SPL", true);
		// recreate rebuilds the activity as a rotation would; news and location counts of 2
		// afterwards show that the second creation did not add the catalogue again.
		Robolectric.buildActivity(DMMainActivity.class, intent).setup().recreate();
		assertEquals(2, app.getNewsItems().size());
		assertEquals(2, app.getLocations().size());
		assertTrue(app.getOffers().isEmpty());
	}

	@Test
	public void startFromANotificationShowsTheDiscountsAlone() {
		assertShown(start(true), 1);
	}

	@Test
	public void backAsksToExitAndYesClearsTheData() throws Exception {
		DMMainActivity activity = start(false);
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// First pass: the dialog shows the sigurni string, and its close button only dismisses it,
		// leaving the activity running.
		assertEquals(activity.getString(R.string.sigurni), ((TextView) dialog.findViewById(R.id.txtDialogPoruka)).getText().toString());
		dialog.findViewById(R.id.bmessageDialogClose).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// Second pass: the refresh button confirms the exit. That finishes the activity, empties
		// the application's lists and deletes the saved catalogue file.
		ShadowDialog.getLatestDialog().findViewById(R.id.bmessageDialogRefresh).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(app.getNewsItems().isEmpty() && app.getDiscounts().isEmpty() && app.getHairBrands().isEmpty() && app.getLocations().isEmpty());
		assertFalse(new File(new FileCache(app, "Data").getDirectory(), ".data").exists());
	}
}
