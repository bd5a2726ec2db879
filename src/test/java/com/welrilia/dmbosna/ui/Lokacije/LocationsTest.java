/*
 * Checks the store-locator tab and its follow-on screens against the sample catalogue. showTab
 * parses the catalogue, can turn on the network location provider, and attaches LocationsFragment
 * to a BaseActivity whose controller each test then drives and tearDown destroys. Positions come
 * from simulated LocationManager fixes. Opening hours are tested by shifting the default time zone
 * so the clock reads a chosen hour. The opening-hours PDF is fetched from the stub AppServer into
 * a fixed file. tearDown undoes the time zone, the AsyncTask shadow state and the downloaded file,
 * so each test starts fresh.
 */
package com.welrilia.dmbosna.ui.Lokacije;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.StatisticsEntry;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.TestUtil;
import com.welrilia.dmbosna.image.ImageStore;
import com.welrilia.dmbosna.ui.BaseActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
	/**
	 * Used to enable the network provider and to feed simulated fixes to the tab.
	 */
	private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	/**
	 * Fixed place of the downloaded opening-hours PDF. tearDown deletes it so a later test
	 * downloads again.
	 */
	private final File pdf = new File(ImageStore.PICTURE_DIR_COPY, "RadnoVrijemeProdavnica.pdf");
	/**
	 * The default zone is captured at construction so tearDown can restore it after setLocalHour.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	/**
	 * Set by showTab, and tearDown calls destroy on it, so every test must call showTab first.
	 */
	private ActivityController<BaseActivity> controller;

	@After
	public void tearDown() {
		controller.destroy();
		AppServer.stop();
		ShadowPausedAsyncTask.reset();
		TimeZone.setDefault(zone);
		pdf.delete();
	}

	/** The Lokacije tab on the sample catalogue, with the network provider on or no provider at all. */
	private LocationsFragment showTab(boolean network) throws Exception {
		assertTrue(CatalogParserTest.parse(app, CatalogParserTest.sampleCatalog()));
		// With network false no location provider is enabled, and the tab then shows its
		// providers-off dialog.
		if (network) {
			shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK, true);
			shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		}
		controller = Robolectric.buildActivity(BaseActivity.class).setup();
		LocationsFragment fragment = new LocationsFragment();
		FragmentManager manager = controller.get().getSupportFragmentManager();
		manager.beginTransaction().add(android.R.id.content, fragment, "lok").commit();
		// Runs the add at once, so the fragment's views exist when it is returned.
		manager.executePendingTransactions();
		return fragment;
	}

	/** Makes the code's clock (Calendar in the default time zone) read about hour:00 now. */
	private static void setLocalHour(int hour) {
		// Minutes since midnight UTC, because currentTimeMillis counts from the epoch in UTC.
		long minutes = System.currentTimeMillis() / 60000 % 1440;
		// The offset in minutes, brought into 0..1439 because Java's % keeps the sign of a
		// negative dividend. Example: at 10:30 UTC (630) and hour 12, 720-630 gives 90, so the
		// zone is UTC+1:30 and local time reads 12:00.
		long offset = ((hour * 60 - minutes) % 1440 + 1440) % 1440;
		// Offsets above 840 minutes are moved back a day, which keeps them between -600 and +840.
		// Example: at 630 for hour 3, 180-630 normalises to 990, which becomes -450, that is
		// UTC-7:30, reading 03:00.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > 840 ? offset - 1440 : offset) * 60000, "local"));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** City, distance text and status icon of a row of the store list. */
	private static String row(LocationsFragment fragment, int position) {
		// A fresh row view is built from the adapter for the position, whatever the list currently
		// shows on screen.
		View row = fragment.listView.getAdapter().getView(position, null, fragment.listView);
		// The drawable's source resource id is mapped to "open" or "lock", and any other id
		// becomes "?".
		int icon = shadowOf(((ImageView) row.findViewById(R.id.ivSlikaListaOtv)).getDrawable()).getCreatedFromResId();
		return text(row, R.id.txtGrad) + "|" + text(row, R.id.txtUdaljenost) + "|" + (icon == R.drawable.open ? "open" : icon == R.drawable.lock ? "lock" : "?");
	}

	@Test
	public void storesSortedFromSimulatedPositionAndOpenNowFilter() throws Exception {
		// The hour is set before the tab opens, so open or closed states are computed at noon.
		setLocalHour(12);
		LocationsFragment fragment = showTab(true);
		// before a fix the fallback position, in Sarajevo, puts Sarajevo first
		assertTrue(row(fragment, 0).startsWith("Sarajevo|"));

		// A network fix at the Tuzla store's coordinates puts Tuzla first at 0.0 m and Sarajevo
		// second at seventy-odd km, accepting either decimal separator. The fix's latitude is also
		// saved to the Podesavnja preferences.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(44.5384);
		fix.setLongitude(18.6671);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tuzla|Udaljenost: 0.0 m|open", row(fragment, 0));
		assertTrue(row(fragment, 1), row(fragment, 1).matches("Sarajevo\\|Udaljenost: 7\\d[.,]\\d\\d km\\|open"));
		assertEquals("44.5384", app.getSharedPreferences("Podesavnja", 0).getString("Latituda", ""));

		// at noon Sarajevo is open every day, Tuzla every day but Sunday
		fragment.openOnlyCheckBox.performClick();
		// Uses the same shifted default zone as the code under test, so the weekday matches.
		boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		assertEquals(sunday ? 1 : 2, fragment.listView.getAdapter().getCount());
		assertTrue(row(fragment, sunday ? 0 : 1).startsWith("Sarajevo|"));

		// at three in the night both are closed
		setLocalHour(3);
		// The box was ticked, so this click unticks it and every store is listed, with Tuzla now
		// locked. The next click ticks it again, and with both stores closed the list is empty.
		fragment.openOnlyCheckBox.performClick();
		assertEquals("Tuzla|Udaljenost: 0.0 m|lock", row(fragment, 0));
		fragment.openOnlyCheckBox.performClick();
		assertEquals(0, fragment.listView.getAdapter().getCount());

		// another tab and back: the box stays ticked and the list filtered
		FragmentManager manager = fragment.getFragmentManager();
		// Detach and attach rebuild the fragment's view, and the ticked box and the filtered list
		// must survive that.
		manager.beginTransaction().detach(fragment).commit();
		manager.executePendingTransactions();
		manager.beginTransaction().attach(fragment).commit();
		manager.executePendingTransactions();
		assertTrue(fragment.openOnlyCheckBox.isChecked());
		assertEquals(0, fragment.listView.getAdapter().getCount());
	}

	@Test
	public void providersOffDialogOffersSettingsUntilClosed() throws Exception {
		showTab(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Title and message are read from the dialog's decor view.
		assertEquals(app.getString(R.string.gps_wifi) + "|" + app.getString(R.string.gps_wifi_por),
				text(dialog.getWindow().getDecorView(), R.id.dialogNaslovFix) + "|" + text(dialog.getWindow().getDecorView(), R.id.txtDialogPoruka));
		// Refresh closes the dialog and opens the system location-source settings.
		dialog.findViewById(R.id.bmessageDialogRefresh).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

		// back from the settings with the providers still off: asked again until closed
		controller.pause().resume();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.bmessageDialogClose).performClick();
		// After Close, another pause and resume shows no new dialog, so exactly two dialogs were
		// ever shown.
		controller.pause().resume();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void storeDetailCallAndMap() throws Exception {
		LocationsFragment fragment = showTab(true);
		// With no fix Sarajevo sorts first, so position 1 opens the detail screen of the Tuzla
		// store.
		fragment.listView.performItemClick(null, 1, 1);
		Intent detail = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.LOK_DET", detail.getAction());

		LokacijeDetaljno activity = Robolectric.buildActivity(LokacijeDetaljno.class, detail).setup().get();
		View screen = activity.getWindow().getDecorView();
		assertEquals("Trg Đulbašića 4|Tuzla|Željko Šarić|Broj prodavnice: 0012|08:00-20:00|08:00-16:00|Ne radi|Telefon: 035/555-212",
				text(screen, R.id.ulicaIBroj) + "|" + text(screen, R.id.grad) + "|" + text(screen, R.id.poslovodja) + "|" + text(screen, R.id.brProdavnice)
				+ "|" + text(screen, R.id.txtLokDetPon) + "|" + text(screen, R.id.txtLokDetSub) + "|" + text(screen, R.id.txtLokDetNed) + "|" + text(screen, R.id.btnLokTel));
		assertEquals(View.GONE, activity.findViewById(R.id.txtNeRadi).getVisibility());

		// The phone button dials the shown number. The map button records one statistics row for
		// store 12 in category LOK with each of its three counters at 1, and then starts the map.
		activity.findViewById(R.id.btnLokTel).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + "|tel:035/555-212", dial.getAction() + "|" + dial.getDataString());
		activity.findViewById(R.id.btnLokMapa).performClick();
		assertEquals(1, activity.database.getAllStats().size());
		StatisticsEntry stat = activity.database.getAllStats().get(0);
		assertEquals("12|LOK|1|1|1", stat.getId() + "|" + stat.getKat() + "|" + stat.getBrprik() + "|" + stat.getBrtel() + "|" + stat.getBrmap());

		Mapa map = Robolectric.buildActivity(Mapa.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The map shows one marker for the user's position and one with the store's street and
		// city.
		assertEquals("Moja pozicija|Ovde se ja nalazim|Trg Đulbašića 4|Tuzla",
				map.myMarker.getTitle() + "|" + map.myMarker.getSnippet() + "|" + map.flagMarker.getTitle() + "|" + map.flagMarker.getSnippet());
	}

	private void assertPdfChooser() {
		// The chooser must wrap a view intent for the PDF's file URI with the application/pdf
		// type.
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(pdf) + "|application/pdf", view.getData() + "|" + view.getType());
	}

	@Test
	public void pdfDownloadedSavedOpenedAndLaterReused() throws Exception {
		AppServer.start();
		LocationsFragment fragment = showTab(true);
		// The click shows a progress dialog that closes when the download ends, polled for up to
		// ten seconds. The saved bytes must equal the served file, and pdfId becomes "1".
		fragment.pdfButton.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertTrue(TestUtil.waitFor(() -> !progress.isShowing(), 10000));
		assertEquals("Završeno preuzimanje.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/www/mobile/Data/radno_vrijeme.pdf")), Files.readAllBytes(pdf.toPath()));
		assertEquals("1", app.getSharedPreferences("Podesavnja", 0).getString("pdfId", ""));
		assertPdfChooser();

		// leaving the tab and coming back: the saved copy opens without a download
		FragmentManager manager = controller.get().getSupportFragmentManager();
		manager.beginTransaction().detach(fragment).commit();
		manager.executePendingTransactions();
		manager.beginTransaction().attach(fragment).commit();
		manager.executePendingTransactions();
		// The second click opens the saved copy. The chooser starts again and the count of shown
		// dialogs stays at one, so no progress dialog appeared.
		fragment.pdfButton.performClick();
		assertPdfChooser();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void failedDownloadIsNotReportedAsDone() throws Exception {
		// no server; a copy of an older version lies in the folder
		LocationsFragment fragment = showTab(true);
		// A one-byte file is placed at the PDF path before the click.
		pdf.getParentFile().mkdirs();
		Files.write(pdf.toPath(), new byte[] {1});
		fragment.pdfButton.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits up to fifteen seconds for the failed download to end.
		assertTrue(TestUtil.waitFor(() -> !progress.isShowing(), 15000));
		// The error toast is shown and pdfId stays "0" or unset. The old file is deleted and no
		// chooser is started.
		assertEquals(app.getString(R.string.doslo_je_do_greske), ShadowToast.getTextOfLatestToast());
		assertEquals("0", app.getSharedPreferences("Podesavnja", 0).getString("pdfId", "0"));
		assertFalse(pdf.exists());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
