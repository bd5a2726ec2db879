/*
 * Tests the FrizureFragment tab inside a plain BaseActivity. It covers the terms dialog, loading
 * the model and mask at the view's width, photos from the camera and the gallery, and touch
 * gestures on SandboxView. It also covers saving, listing, loading and deleting templates through
 * FrizurePodesavanje and MojeFotke. setUp mounts external storage, grants the write permission and
 * makes AsyncTasks run inline before the fragment is added. Native graphics mode gives real JPEG
 * decoding and real pixels, which the size and colour checks rely on.
 */
package com.welrilia.dmbosna.ui.Frizure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.imaging.cache.FileCache;
import com.welrilia.dmbosna.ui.BaseActivity;
import com.welrilia.gestures.SandboxView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrizureFragmentTest {

	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
	private BaseActivity host;
	private FrizureFragment fragment;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Runnable::run executes each AsyncTask on the calling thread, so a load finishes before
		// the following idle returns; tearDown's reset restores the executor for other tests.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Marks the terms as already shown so their dialog does not cover every test;
		// termsShownOnceAndOptOutKept clears this itself.
		app.setTermsShown(true);
		host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		fragment = open(host);
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	private static FrizureFragment open(BaseActivity activity) {
		FrizureFragment f = new FrizureFragment();
		// Added under the tag Kosa into the activity's content view. executePendingTransactions
		// and the idle after it run view creation and any posted layout work, so the views have a
		// size when the helper returns.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "Kosa").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return f;
	}

	private void click(int id) {
		fragment.getView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Encodes a solid-colour bitmap as JPEG at quality 100, so the decoded photo keeps its size
	 * and stays close to its colour.
	 */
	private static byte[] jpeg(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** The host's media provider, as far as the tab uses it: it scans a file into its Uri and keeps the last row added. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Static so that a test can read it after whichever provider instance handled the insert.
		 */
		static ContentValues inserted;
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { inserted = v; return Uri.withAppendedPath(u, "1"); }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Answers the camera intent with a 120x90 red photo, as the host's camera app would. */
	private void takePhoto() throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// Both the camera feature and an activity that resolves the capture intent are set up
		// here; the camera test clicks once before this and expects the no-camera toast.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera.example";
		camera.activityInfo.name = "camera.example.Capture";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		click(R.id.btnTakePictire);
		// The fragment's request is recorded on the host's shadow. EXTRA_OUTPUT must be the host's
		// photo Uri, because the result is read from the file behind it.
		Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(host.getPhotoUri(), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Acts as the camera app: writes the photo to the host's path, then returns RESULT_OK with
		// no data intent, so the fragment has to read the file itself.
		try (FileOutputStream out = new FileOutputStream(host.getPhotoPath())) {
			out.write(jpeg(120, 90, Color.RED));
		}
		shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MotionEvent touch(int action, float... xy) {
		return pointers(0, action, xy);
	}

	/** Pointers with ids from firstId on, at the given x, y pairs. */
	private static MotionEvent pointers(int firstId, int action, float... xy) {
		// xy holds x, y pairs, so 2n floats give n pointers; pointer i gets the id firstId + i.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = firstId + i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now; the other arguments are zeros, apart from x and y
		// precision of 1.
		return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Opens the tab in a new host after a second; returns the terms dialog, if one came up. */
	private static Dialog termsOnOpen() {
		// Clearing earlier dialogs first means a null from getLatestDialog shows that this open
		// brought up none.
		ShadowDialog.reset();
		open(Robolectric.buildActivity(BaseActivity.class).setup().get());
		// Advances looper time by one second so that delayed posts, the terms dialog among them,
		// get to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ShadowDialog.getLatestDialog();
	}

	private static void close(Dialog terms, boolean hide) {
		((CheckBox) terms.findViewById(R.id.checkNePrikazuj)).setChecked(hide);
		terms.findViewById(R.id.bmessageDialogClose).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(terms.isShowing());
	}

	@Test
	public void termsShownOnceAndOptOutKept() {
		app.setTermsShown(false);
		Dialog terms = termsOnOpen();
		assertTrue(terms.isShowing());
		assertTrue(((TextView) terms.findViewById(R.id.tvUslovi)).getText().toString().startsWith("Uslovi korištenja"));
		close(terms, false);
		// Closing without the tick still holds for the rest of this run: opening again shows
		// nothing.
		assertNull(termsOnOpen());

		// next run: shown again until "don't show again" is kept
		app.setTermsShown(false);
		close(termsOnOpen(), true);
		// The tick is stored as PRIKAZUJ in Podesavnja, and that keeps the dialog away even after
		// setTermsShown(false).
		assertTrue(app.getSharedPreferences("Podesavnja", 0).getBoolean("PRIKAZUJ", false));
		app.setTermsShown(false);
		assertNull(termsOnOpen());
	}

	@Test
	public void modelAndMaskLoadAtViewWidthAgainOnReattach() {
		SandboxView send = fragment.photoView;
		// The model picture loads square at the view's width. The mask matches that width and
		// stays INVISIBLE.
		assertTrue(send.getWidth() > 0);
		assertEquals(send.getWidth(), send.getImageWidth());
		assertEquals(send.getImageWidth(), send.getImageHeight());
		assertEquals(send.getImageWidth(), fragment.maskView.getImageWidth());
		assertEquals(View.INVISIBLE, fragment.maskView.getVisibility());

		// After a tab switch the model is shown again, so it is sent as the model.
		fragment.isDefaultPicture = false;
		fragment.imageSaveName = "dm_1.jpg";
		host.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		host.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragment.isDefaultPicture);
		assertEquals("", fragment.imageSaveName);
	}

	@Test
	public void cameraResultAndGalleryPickLoadIntoViewAndModelComesBack() throws Exception {
		int width = fragment.photoView.getWidth();
		// Clicked before the camera is set up, so no capture activity resolves and the toast
		// appears instead.
		click(R.id.btnTakePictire);
		assertEquals(app.getString(R.string.uredjaj_nema_kameru), ShadowToast.getTextOfLatestToast());

		takePhoto();
		assertFalse(fragment.isDefaultPicture);
		assertEquals(width, fragment.photoView.getImageWidth());
		// A 120x90 photo scaled to the view width keeps its ratio, so its height is width*90/120;
		// a width of 400 gives 300.
		assertEquals(width * 90 / 120, fragment.photoView.getImageHeight());

		click(R.id.btnGetPicture);
		Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		byte[] photo = jpeg(90, 120, Color.GREEN);
		// The picked Uri is served from memory by the shadow content resolver. The green 90x120
		// photo then has height width*120/90, so a width of 400 gives 533 after integer division.
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(width * 120 / 90, fragment.photoView.getImageHeight());
		// No dialog is left showing once the picked photo has loaded.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		click(R.id.btnModel);
		// The model button brings the square model back, so the height equals the width again.
		assertTrue(fragment.isDefaultPicture);
		assertEquals(width, fragment.photoView.getImageHeight());
	}

	@Test
	public void dragPinchAndTurnChangeTransform() {
		SandboxView send = fragment.photoView;
		// Draws once into a 1x1 canvas before reading the translation that the gestures start
		// from.
		send.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		float x = send.getTranslation().getX(), y = send.getTranslation().getY();

		send.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 110, 120));
		// the first move after the finger goes down already moves the photo with it
		assertEquals(x + 10, send.getTranslation().getX(), 0.01);
		assertEquals(y + 20, send.getTranslation().getY(), 0.01);
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140));
		assertEquals(x + 20, send.getTranslation().getX(), 0.01);
		assertEquals(y + 40, send.getTranslation().getY(), 0.01);

		// Index 1 goes into the action's pointer-index bits, marking the second finger as the one
		// coming down.
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 140, 220, 140));
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140, 220, 140));
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140, 200, 200));
		// fingers from (100, 0) apart to (80, 60): 100 px becomes 100 px, turned by atan2(60, 80)
		assertEquals(1f, send.getScale(), 0.001);
		assertEquals(Math.atan2(60, 80), send.getRotationAngle(), 0.001);
		// The gap between the fingers grows from 100 to (120, 90), whose length is 150, so the
		// scale becomes 150/100 = 1.5.
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140, 240, 230));
		assertEquals(150 / 100f, send.getScale(), 0.001);

		// both fingers rest, the first one lifts; the second one drags on alone, then lifts
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140, 240, 230));
		// ACTION_POINTER_UP with no index bits lifts pointer index 0, the first finger.
		send.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 120, 140, 240, 230));
		// Pointer 1 alone moves from (240, 230) to (250, 240), which adds 10 to both offsets: the
		// x offset goes from 20 to 30 and the y offset from 40 to 50.
		send.dispatchTouchEvent(pointers(1, MotionEvent.ACTION_MOVE, 250, 240));
		assertEquals(x + 30, send.getTranslation().getX(), 0.01);
		assertEquals(y + 50, send.getTranslation().getY(), 0.01);
		// Lifting the last finger leaves the photo where the drag left it.
		send.dispatchTouchEvent(pointers(1, MotionEvent.ACTION_UP, 250, 240));
		assertEquals(x + 30, send.getTranslation().getX(), 0.01);
	}

	@Test
	public void templateSavedListedLoadedAndDeleted() throws Exception {
		takePhoto();
		click(R.id.btnSavePicture);
		// Saving a camera photo opens FrizurePodesavanje through FRIZ_POD, with IsModel false, an
		// empty mask path and the path of a photo file already written.
		Intent pod = shadowOf(host).getNextStartedActivity();
		assertEquals("com.welrilia.dmbosna.FRIZ_POD", pod.getAction());
		assertFalse(pod.getBooleanExtra("IsModel", true));
		assertEquals("", pod.getStringExtra("PutanjaMaska"));
		assertTrue(new File(pod.getStringExtra("Putanja")).exists());

		FrizurePodesavanje podesavanje = Robolectric.buildActivity(FrizurePodesavanje.class, pod).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		podesavanje.findViewById(R.id.btnSnimi).performClick();
		assertEquals(app.getString(R.string.sablon_je_kreiran), ShadowToast.getTextOfLatestToast());
		// The saved name links the next steps: the mask file beside the template, the grid entry,
		// and the name the fragment gets back.
		String name = podesavanje.savedName;
		File dir = new FileCache(app, ".MojeFotke").getDirectory();
		assertTrue(new File(dir, MojeFotke.stripExtension(name) + "_mask.png").exists());

		click(R.id.btnMoje);
		Intent list = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals("com.welrilia.dmbosna.MOJE_FOTKE", list.getAction());
		// new Intent(list) copies the request, so MojeFotke starts with an intent of its own.
		MojeFotke moje = Robolectric.buildActivity(MojeFotke.class, new Intent(list)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = moje.findViewById(R.id.gridview);
		assertEquals(1, grid.getCount());
		assertEquals(View.INVISIBLE, moje.findViewById(R.id.nemaSablona).getVisibility());
		View cell = grid.getChildAt(0);
		assertNotNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.grid_image)).getDrawable()).getBitmap());
		// Clicking the cell sets the template as MojeFotke's result and finishes it. receiveResult
		// then hands that result to the host, which passes it on to the fragment.
		grid.performItemClick(cell, 0, 0);
		assertTrue(moje.isFinishing());
		shadowOf(host).receiveResult(list, Activity.RESULT_OK, shadowOf(moje).getResultIntent());
		assertTrue(fragment.loadedFromSaved);
		assertEquals(name, fragment.imageSaveName);
		// The pixel at (150, 150) must come from the red camera photo; JPEG shifts colours
		// slightly, hence the thresholds instead of an exact red.
		int pixel = fragment.pictureBitmap.getPixel(150, 150);
		assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);

		// A new MojeFotke is built because the first one has finished.
		moje = Robolectric.buildActivity(MojeFotke.class, new Intent(list)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		grid = moje.findViewById(R.id.gridview);
		grid.getChildAt(0).findViewById(R.id.btnObrisi).performClick();
		assertEquals(app.getString(R.string.sablon_je_obrisan), ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid.getAdapter().getCount());
		// Deleting removes the grid entry and the template file itself.
		assertFalse(new File(dir, name).exists());
	}

	@Test
	public void helpOverlayOpens() {
		click(R.id.help);
		assertHelp(app.getString(R.string.help_kosa_one));
	}

	/**
	 * Reads the help dialog's text from the first child of its content view.
	 */
	static void assertHelp(String text) {
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(text, ((TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}
}
