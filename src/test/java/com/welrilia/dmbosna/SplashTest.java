/*
 * Robolectric tests of the Splash screen. AppServer serves the catalogue before each test and is
 * stopped after it. One test covers a fresh download saved to the cache and followed by the main
 * screen. Others cover data already parsed into the application leading to the main screen after a
 * delay without dialogs, a failed download whose error dialog retries, cancelling the loading
 * dialog, and the no-connection dialog. Each successful path is checked through the intent Splash
 * starts.
 */
package com.welrilia.dmbosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.welrilia.dmbosna.imaging.cache.FileCache;
import com.welrilia.dmbosna.ui.Splash;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void startServer() throws Exception {
		AppServer.start();
	}

	@After
	public void stopServer() {
		AppServer.stop();
		// Undoes the overrideExecutor of the cancel test, whose executor runs no task, so later
		// tests download for real.
		ShadowPausedAsyncTask.reset();
	}

	/** Waits until the splash finishes and returns the activity it started. */
	private static Intent mainScreenIntent(Splash splash) throws Exception {
		// The download runs off the main thread, so finishing is polled for up to 10000 ms.
		assertTrue(TestUtil.waitFor(splash::isFinishing, 10000));
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.DMMAIN", main.getAction());
		// The flags must equal CLEAR_TOP exactly; any extra flag fails.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
		assertTrue(main.getBooleanExtra("SPL", false));
		return main;
	}

	@Test
	public void downloadSavesCatalogueAndStartsMainScreen() throws Exception {
		// The POP extra given to the splash must be passed on to the main screen intent.
		Intent start = new Intent(Intent.ACTION_MAIN).putExtra("POP", true);
		Splash splash = Robolectric.buildActivity(Splash.class, start).setup().get();

		assertTrue(mainScreenIntent(splash).getBooleanExtra("POP", false));
		// The cache file .data in the Data directory must hold exactly the served text, so nothing
		// is re-encoded on the way.
		File data = new File(new FileCache(RuntimeEnvironment.getApplication(), "Data").getDirectory(), ".data");
		assertEquals(CatalogParserTest.sampleCatalog(), new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
		// The loading dialog was shown for the download and must be gone when the main screen
		// starts.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loadedDataStartsMainScreenAfterDelay() throws Exception {
		AppServer.stop();
		assertTrue(CatalogParserTest.parse((DMBosna) RuntimeEnvironment.getApplication(), CatalogParserTest.sampleCatalog()));
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		// With true as the default, this passes only when POP is present and false.
		assertFalse(mainScreenIntent(splash).getBooleanExtra("POP", true));
		assertNull(ShadowDialog.getLatestDialog());

		// back within the delay: the splash closes and the main screen is not opened
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onBackPressed();
		// The 2000 ms wait outlasts the delay; without the back press cancelling the pending
		// start, a started intent would now be recorded.
		Thread.sleep(2000);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void failedDownloadShowsErrorDialogAndRetryLoadsAgain() throws Exception {
		AppServer.stop();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// With the server down the download fails; the loading dialog is shown first and the error
		// dialog second.
		assertTrue(TestUtil.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2, 10000));
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		assertFalse(loading.isShowing());
		assertFalse(splash.isFinishing());

		// The server is restarted before the refresh click so the retried download succeeds.
		AppServer.start();
		error.findViewById(R.id.bmessageDialogRefresh).performClick();
		assertFalse(error.isShowing());
		mainScreenIntent(splash);
	}

	@Test
	public void backOnLoadingDialogCancelsLoadAndFinishes() throws Exception {
		// Every task handed to the executor is dropped, so the download never finishes and the
		// loading dialog stays up.
		ShadowPausedAsyncTask.overrideExecutor(download -> { });
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		// left and resumed during the download: still one download and one loading dialog
		controller.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog loading = ShadowDialog.getLatestDialog();

		// cancel() acts as back on the dialog; its listener is delivered through the main looper,
		// hence the idle before checking.
		loading.cancel();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(splash.isFinishing());
		assertFalse(loading.isShowing());
		// The same latest dialog shows that nothing, such as an error dialog, appeared after the
		// cancel.
		assertSame(loading, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void noConnectionDialogOpensSettingsOrFinishes() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is how the splash is made to see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.nema_int), ((TextView) dialog.findViewById(R.id.dialogNaslovFix)).getText().toString());
		assertEquals(app.getString(R.string.konekcija_por), ((TextView) dialog.findViewById(R.id.txtDialogPoruka)).getText().toString());
		// The dialog can't be cancelled, so only its two buttons close it.
		assertFalse(shadowOf(dialog).isCancelable());

		dialog.findViewById(R.id.bmessageDialogRefresh).performClick();
		assertFalse(dialog.isShowing());
		// On this dialog the refresh button opens wireless settings instead of retrying, and the
		// splash stays open.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		assertFalse(splash.isFinishing());

		// Coming back with still no network shows the dialog again.
		controller.pause().resume();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The close button dismisses it and finishes the splash.
		dialog.findViewById(R.id.bmessageDialogClose).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(splash.isFinishing());
	}
}
