/*
 * Drives the three hair screens end to end under Robolectric with native graphics, so bitmaps hold
 * real pixels that the test reads back. Each test writes a 300x300 grey photo to the cache folder,
 * and AsyncTask bodies run inline on the calling thread, so image work ends before the next
 * assertion. The marking screen is driven by synthetic touch strokes and checked through the alpha
 * of its mask bitmap. The colour screen is built from a hand-made mask and checked through its
 * result bitmap and tile strip. The result screen's save and share steps are checked through
 * started intents, toasts, the captured MediaStore insert and the files on disk.
 */
package com.welrilia.dmbosna.ui.Frizure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.TestUtil;
import com.welrilia.gestures.SampleView;
import com.welrilia.gestures.SandboxView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;

/** The marking, colour and result screens of the hair tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrizureScreensTest {

	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
	private File photo;

	@Before
	public void setUp() throws Exception {
		// Storage is reported as mounted and write permission is granted, so the screens under
		// test find writable external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Runnable::run executes each AsyncTask body at once on the caller, which makes background
		// work synchronous for the whole test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// grey photo of brightness 160 (group "3")
		photo = save("photo.png", 0, 0xFFA0A0A0);
	}

	@After
	public void tearDown() {
		// Restores Robolectric's default AsyncTask executor so the inline override does not carry
		// into later tests.
		ShadowPausedAsyncTask.reset();
	}

	/** A 300x300 PNG: `color` over the top `rows` rows, `rest` below. */
	private File save(String name, int rows, int rest) throws Exception {
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(rest);
		// Each of the first `rows` rows gets the fixed 0x661E00FF value. With rows 0 the loop is
		// skipped and the image is one flat colour, which is how setUp makes the photo.
		for (int y = 0; y < rows; y++)
			for (int x = 0; x < 300; x++)
				b.setPixel(x, y, 0x661E00FF);
		// Written into the app's cache folder under `name`, so a second save with the same name
		// overwrites the earlier file.
		File f = new File(app.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG keeps the exact pixel values, alpha included, so pixels read back later match
			// what was set.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	private static void click(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper, so callers can assert on the
		// outcome straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a finger along y from x 20 to 140. */
	private static void stroke(SampleView sample, float y) {
		// All events share one timestamp. The moves at x 60, 100 and 140 join the down at x 20 to
		// the up at x 140, giving one straight stroke across 120 pixels.
		long t = SystemClock.uptimeMillis();
		sample.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int x = 60; x <= 140; x += 40)
			sample.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		sample.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 140, y, 0));
	}

	private static int alpha(SampleView sample, int x, int y) {
		// Reads the marking mask, where an alpha above zero means that spot was painted.
		return Color.alpha(sample.getBitmap().getPixel(x, y));
	}

	/** The colour screen on the grey photo, its hair marked over the top half, with the sample catalogue. */
	private FrizureBoje boje() throws Exception {
		// The catalogue is parsed first because the colour screen picks its colours from it.
		assertTrue(CatalogParserTest.parse(app, CatalogParserTest.sampleCatalog()));
		Intent intent = new Intent("com.welrilia.dmbosna.FRIZ_BOJE").putExtra("Putanja", photo.getPath())
				.putExtra("PutanjaMaska", save("mask.png", 150, 0).getPath());
		FrizureBoje boje = Robolectric.buildActivity(FrizureBoje.class, intent).setup().get();
		// Lets work posted during setup finish before the screen is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		return boje;
	}

	private static ViewGroup strip(FrizureBoje boje) {
		// The scroll view's first child is the row that holds one view per colour tile.
		return (ViewGroup) boje.scrollView.getChildAt(0);
	}

	@Test
	public void maskPaintedSizedErasedAndCleared() {
		Intent intent = new Intent("com.welrilia.dmbosna.FRIZ_POD").putExtra("Putanja", photo.getPath())
				.putExtra("PutanjaMaska", "").putExtra("IsModel", false);
		FrizurePodesavanje pod = Robolectric.buildActivity(FrizurePodesavanje.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		SampleView sample = pod.sampleView;
		// The mask bitmap is sized to the view, while the displayed photo keeps its 300-pixel
		// source width.
		assertEquals(sample.getWidth(), sample.getBitmap().getWidth());
		assertEquals(300, ((BitmapDrawable) ((ImageView) pod.findViewById(R.id.frizureSlika)).getDrawable()).getBitmap().getWidth());

		stroke(sample, 50);
		// A stroke along row 50 paints that row but nothing 40 pixels below it, which bounds the
		// default brush radius.
		assertTrue(alpha(sample, 60, 50) > 0);
		assertEquals(0, alpha(sample, 60, 90));
		((SeekBar) pod.findViewById(R.id.seekBrush)).setProgress(38);
		// Progress 38 on the brush seek bar gives a brush preview scale of 2.
		assertEquals(2f, ((SandboxView) pod.findViewById(R.id.viewBrush)).getScale(), 0.001);
		stroke(sample, 200);
		// With the larger brush a stroke along row 200 reaches row 240. That alpha is kept as the
		// reference for the erase check.
		int painted = alpha(sample, 60, 240);
		assertTrue(painted > 0);
		// a mask set after the layout takes the strokes that follow
		sample.setMask(Bitmap.createBitmap(sample.getWidth(), sample.getHeight(), Bitmap.Config.ARGB_8888));
		stroke(sample, 50);
		stroke(sample, 200);
		assertTrue(alpha(sample, 60, 240) > 0);

		// rbOduzmi switches the brush to erasing. The same stroke at row 200 must leave under a
		// quarter of the painted alpha at row 240, while row 50, far from it, keeps its paint.
		click(pod, R.id.rbOduzmi);
		stroke(sample, 200);
		assertTrue(alpha(sample, 60, 240) < painted / 4);
		assertTrue(alpha(sample, 60, 50) > 0);

		// Clearing asks for confirmation first. The close button dismisses the dialog and keeps
		// the mask; only the refresh button wipes it.
		click(pod, R.id.btnObrisiSve);
		Dialog clear = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.maska_sigurni), ((TextView) clear.findViewById(R.id.txtDialogPoruka)).getText().toString());
		clear.findViewById(R.id.bmessageDialogClose).performClick();
		assertFalse(clear.isShowing());
		assertTrue(alpha(sample, 60, 50) > 0);
		click(pod, R.id.btnObrisiSve);
		ShadowDialog.getLatestDialog().findViewById(R.id.bmessageDialogRefresh).performClick();
		assertEquals(0, alpha(sample, 60, 50));

		// Dalje passes on the photo path and the path of a mask file it has written, then finishes
		// the marking screen.
		click(pod, R.id.btnDalje);
		Intent next = shadowOf(pod).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.FRIZ_BOJE", next.getAction());
		assertEquals(photo.getPath(), next.getStringExtra("Putanja"));
		assertTrue(new File(next.getStringExtra("PutanjaMaska")).exists());
		assertTrue(pod.isFinishing());
	}

	@Test
	public void coloursAppliedByBrightnessTapPaletteAndProducer() throws Exception {
		FrizureBoje boje = boje();
		// Grey of brightness 160 falls in group "3", and one catalogue colour remains in the
		// filtered list.
		assertEquals("3", boje.brightnessGroup);
		assertEquals(1, boje.filteredColors.size());
		assertEquals("Bakreni šarm", boje.filteredColors.get(0).name);
		assertEquals("Pješčano plava", boje.selectedColorName);
		// The result bitmap is the same object shown in maskImage. It stays transparent at row
		// 250, outside the mask, and is coloured at row 50, inside it.
		Bitmap first = boje.resultBitmap;
		assertSame(first, ((BitmapDrawable) boje.maskImage.getDrawable()).getBitmap());
		assertEquals(0, Color.alpha(first.getPixel(150, 250)));
		assertTrue(Color.alpha(first.getPixel(150, 50)) > 0);
		// Two tiles are shown, and the selection marker (image1) is on the first.
		assertEquals(2, strip(boje).getChildCount());
		assertEquals(View.VISIBLE, strip(boje).getChildAt(0).findViewById(R.id.image1).getVisibility());

		// Tapping the second tile selects its name and colour, moves the marker to it and repaints
		// the masked area.
		strip(boje).getChildAt(1).findViewById(R.id.image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Zlatna pšenica", boje.selectedColorName);
		assertEquals(Color.parseColor("#E6C88A"), boje.selectedColorId);
		assertEquals(View.INVISIBLE, strip(boje).getChildAt(0).findViewById(R.id.image1).getVisibility());
		assertEquals(View.VISIBLE, strip(boje).getChildAt(1).findViewById(R.id.image1).getVisibility());
		assertNotEquals(first.getPixel(150, 50), boje.resultBitmap.getPixel(150, 50));

		// btnCrvene and btnPreporucene each rebuild the strip, with two tiles and one tile
		// respectively.
		click(boje, R.id.btnCrvene);
		assertEquals("Bakreni šarm", boje.selectedColorName);
		assertEquals(2, strip(boje).getChildCount());
		click(boje, R.id.btnPreporucene);
		assertEquals(1, strip(boje).getChildCount());
		// Once the first producer's fourthColors list is emptied, btnCrne shows only a toast.
		boje.producers.get(0).fourthColors.clear();
		click(boje, R.id.btnCrne);
		assertEquals(app.getString(R.string.ne_postoje_crne_boje_), ShadowToast.getTextOfLatestToast());

		// The producer dialog's grid has two entries. Picking the second closes the dialog,
		// reloads the colours and selects "Med".
		click(boje, R.id.ivProizvodjac);
		Dialog producers = ShadowDialog.getLatestDialog();
		GridView grid = producers.findViewById(R.id.gridview);
		assertEquals(2, grid.getCount());
		grid.performItemClick(null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(producers.isShowing());
		assertEquals("Med", boje.filteredColors.get(0).name);
		assertEquals("Med", boje.selectedColorName);
	}

	@Test
	public void resultSavedToGalleryAndShared() throws Exception {
		AppServer.start();
		try {
			// MediaScanner is registered under the MediaStore authority, so the gallery insert
			// made while saving is captured for the check further down.
			Robolectric.setupContentProvider(FrizureFragmentTest.MediaScanner.class, MediaStore.AUTHORITY);
			FrizureBoje boje = boje();
			// Zavrsi finishes the colour screen and passes the chosen colour name and a mask file
			// path to the result screen.
			click(boje, R.id.btnZavrsi);
			assertTrue(boje.isFinishing());
			Intent result = shadowOf(boje).getNextStartedActivity();
			assertEquals("com.welrilia.dmbosna.FRIZ_KRAJ", result.getAction());
			assertEquals("Pješčano plava", result.getStringExtra("NazivBoje"));
			// each saved or shared image is closed once written
			assertFalse(TestUtil.heldOpen(result.getStringExtra("PutanjaMaska")));
			FrizureKraj kraj = Robolectric.buildActivity(FrizureKraj.class, result).setup().get();
			ImageView mask = kraj.findViewById(R.id.frizureMaska);
			assertEquals(300, ((BitmapDrawable) mask.getDrawable()).getBitmap().getWidth());

			// Snimi starts FrizureSnimanje. It reports the saved path in a toast after a fixed
			// prefix, which is polled for up to ten seconds because it can arrive after setup
			// returns.
			click(kraj, R.id.btnSnimi);
			Intent save = shadowOf(kraj).getNextStartedActivity();
			assertEquals("com.welrilia.dmbosna.FRIZ_SNIM", save.getAction());
			Robolectric.buildActivity(FrizureSnimanje.class, save).setup();
			String prefix = app.getString(R.string.slika_sacuvana_na_lokaciji_);
			assertTrue(TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
			String saved = ShadowToast.getTextOfLatestToast().substring(prefix.length());
			assertTrue(saved.matches(".*/shop_app_\\d+\\.jpg") && new File(saved).exists());
			assertFalse(TestUtil.heldOpen(saved));
			// The DATA column of the gallery insert must equal the path from the toast, and the
			// first broadcast asks the media scanner to scan the file.
			assertEquals(saved, FrizureFragmentTest.MediaScanner.inserted.getAsString(MediaStore.MediaColumns.DATA));
			Intent scan = shadowOf(app).getBroadcastIntents().get(0);
			assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

			// Podeli also starts FrizureSnimanje. This time it ends by starting a chooser around
			// an ACTION_SEND whose stream is /Frizure/frizura.jpg, closed once written.
			click(kraj, R.id.btnPodeli);
			FrizureSnimanje share = Robolectric.buildActivity(FrizureSnimanje.class, shadowOf(kraj).getNextStartedActivity()).setup().get();
			assertTrue(TestUtil.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null, 10000));
			Intent chooser = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/Frizure/frizura.jpg"));
			assertFalse(TestUtil.heldOpen(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

			click(kraj, R.id.btnNazad);
			assertTrue(kraj.isFinishing());
		} finally {
			// Stopped in finally, so a failed assertion does not leave the server running into
			// later tests.
			AppServer.stop();
		}
	}

	@Test
	public void helpOverlaysOpen() throws Exception {
		// The marking and result screens are built with no extras. Each screen's help button must
		// show that screen's own help text.
		FrizurePodesavanje pod = Robolectric.buildActivity(FrizurePodesavanje.class).setup().get();
		click(pod, R.id.help);
		FrizureFragmentTest.assertHelp(app.getString(R.string.help_kosa_two));
		click(boje(), R.id.help);
		FrizureFragmentTest.assertHelp(app.getString(R.string.help_kosa_three));
		click(Robolectric.buildActivity(FrizureKraj.class).setup().get(), R.id.help);
		FrizureFragmentTest.assertHelp(app.getString(R.string.help_kosa_four));
	}
}
