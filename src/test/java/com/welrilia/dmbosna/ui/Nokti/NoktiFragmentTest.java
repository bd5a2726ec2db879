/*
 * Exercises the nails tab hosted in a BaseActivity, with the stub AppServer serving manufacturer
 * logos and the sample catalogue parsed before the fragment is added. Helpers read the strip of
 * colour tiles, the preview background and the favourite button's label. logoShown polls the logo,
 * which loads asynchronously, until one of its pixels matches a NAILS value. Tests tap tiles,
 * switch manufacturer through a grid dialog, keep favourites as JSON in the "omiljeni"
 * preferences, and follow the NOK_KRAJ intent into NoktiKraj. With isShare set, NoktiKraj writes a
 * JPEG and starts a chooser.
 */
package com.welrilia.dmbosna.ui.Nokti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.TestUtil;
import com.welrilia.dmbosna.ui.BaseActivity;

import java.io.File;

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
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;

/** The nails tab: the colour strip, manufacturers, favourites and the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoktiFragmentTest {

	/**
	 * Pixel values expected at (1,1) of the first and second manufacturer's logos as served.
	 */
	private static final int NAILS1 = 0xFFE84393, NAILS2 = 0xFF6C5CE7;
	private final DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
	private BaseActivity host;
	private NoktiFragment fragment;

	@Before
	public void setUp() throws Exception {
		// The server is started before the fragment is added, so its logo request can be answered.
		AppServer.start();
		assertTrue(CatalogParserTest.parse(app, CatalogParserTest.sampleCatalog()));
		host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		fragment = new NoktiFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "Nokti").commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// Runs the work the fragment posted while starting.
		idle();
	}

	@After
	public void tearDown() {
		AppServer.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		fragment.getView().findViewById(id).performClick();
		idle();
	}

	private View tile(int position) {
		// The scroll view's first child holds one view per colour, and position indexes into it.
		return ((ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.scrollView)).getChildAt(0)).getChildAt(position);
	}

	private void tap(int position) {
		tile(position).findViewById(R.id.image).performClick();
		idle();
	}

	private int background() {
		// The preview's background is a ColorDrawable carrying the selected colour.
		return ((ColorDrawable) fragment.getView().findViewById(R.id.viewNokti).getBackground()).getColor();
	}

	private String favoriteButton() {
		return ((Button) fragment.getView().findViewById(R.id.btnDodajOmiljene)).getText().toString();
	}

	/** Waits until the image view shows the downloaded logo of the given colour. */
	private static boolean logoShown(ImageView view, int color) throws InterruptedException {
		// Polls for up to ten seconds, because the logo arrives after a download. A drawable that
		// is not a bitmap, or a different pixel, keeps it waiting.
		return TestUtil.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) == color, 10000);
	}

	private NoktiKraj result(Intent intent) {
		assertEquals("com.welrilia.dmbosna.NOK_KRAJ", intent.getAction());
		return Robolectric.buildActivity(NoktiKraj.class, intent).setup().get();
	}

	@Test
	public void coloursTappedAndManufacturerSwitched() throws Exception {
		// The first manufacturer has three colours. The first is selected on open, so its colour
		// fills the preview and its tile carries the marker.
		ViewGroup strip = (ViewGroup) tile(0).getParent();
		assertEquals(3, strip.getChildCount());
		assertEquals("Nježna ruža", ((TextView) tile(1).findViewById(R.id.textView)).getText().toString());
		assertEquals(Color.parseColor("#C2185B"), background());
		assertEquals(View.VISIBLE, tile(0).findViewById(R.id.image1).getVisibility());
		assertEquals(app.getString(R.string.dodaj_u_omiljene_nok), favoriteButton());
		assertTrue(logoShown(fragment.manufacturerLogo, NAILS1));

		// Tapping the third tile changes the preview and the selected name and moves the marker.
		tap(2);
		assertEquals(Color.parseColor("#7B1FA2"), background());
		assertEquals("Šljiva", fragment.selectedColorName);
		assertEquals(View.INVISIBLE, tile(0).findViewById(R.id.image1).getVisibility());
		assertEquals(View.VISIBLE, tile(2).findViewById(R.id.image1).getVisibility());

		// Picking the second manufacturer closes the dialog, rebuilds the strip with its two
		// colours, selects the first of them and loads its logo.
		click(R.id.ivProizvodjac);
		Dialog brands = ShadowDialog.getLatestDialog();
		GridView grid = brands.findViewById(R.id.gridview);
		assertEquals(2, grid.getCount());
		grid.performItemClick(null, 1, 0);
		idle();
		assertFalse(brands.isShowing());
		assertEquals(2, strip.getChildCount());
		assertEquals(Color.parseColor("#D32F2F"), background());
		assertEquals(View.VISIBLE, tile(0).findViewById(R.id.image1).getVisibility());
		assertTrue(logoShown(fragment.manufacturerLogo, NAILS2));

		// back on the tab after a switch: the chosen manufacturer's colours and logo
		host.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		host.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		idle();
		assertEquals("Breskvica", ((TextView) tile(1).findViewById(R.id.textView)).getText().toString());
		assertTrue(logoShown(fragment.manufacturerLogo, NAILS2));

		// With one manufacturer left the button shows a toast instead of a dialog. The dialog
		// reset before the click makes the null check prove that none opened.
		app.getNailBrands().remove(0);
		ShadowDialog.reset();
		click(R.id.ivProizvodjac);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(app.getString(R.string.ne_postoje_drugi_nokti), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesAddedListedDeletedAndOpened() throws Exception {
		// An empty favourites list gives a toast instead of a list.
		click(R.id.btnOmiljeni);
		assertEquals(app.getString(R.string.lista_omilj_prazna), ShadowToast.getTextOfLatestToast());

		// The add button toggles. Its label follows whether the selected colour is already a
		// favourite, and pressing it again removes the colour with a toast.
		click(R.id.btnDodajOmiljene);
		assertEquals("Sjajka Malina dodata u omiljene", ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.ukloni_iz_omiljenih_nok), favoriteButton());
		tap(2);
		assertEquals(app.getString(R.string.dodaj_u_omiljene_nok), favoriteButton());
		click(R.id.btnDodajOmiljene);
		tap(0);
		assertEquals(app.getString(R.string.ukloni_iz_omiljenih_nok), favoriteButton());
		click(R.id.btnDodajOmiljene);
		assertEquals("Sjajka Malina uklonjena iz omiljenih", ShadowToast.getTextOfLatestToast());
		tap(1);
		click(R.id.btnDodajOmiljene);
		// Šljiva and Nježna ruža remain, stored as a JSON array in the order they were added. Each
		// entry holds colour name, colour int, manufacturer name and logo path.
		String json = app.getSharedPreferences("omiljeni", 0).getString("OMILJ", "");
		assertTrue(json.startsWith("[{\"imeBoje\":\"Šljiva\",\"kodBoje\":" + Color.parseColor("#7B1FA2")
				+ ",\"imeProizvodjaca\":\"Sjajka\",\"logoProizvodjaca\":\"images/nails1.png\"},{\"imeBoje\":\"Nježna ruža\""));

		click(R.id.btnOmiljeni);
		Dialog list = ShadowDialog.getLatestDialog();
		ListView rows = list.findViewById(android.R.id.list);
		assertEquals(2, rows.getCount());
		// Deleting row 1 drops Nježna ruža from both the list and the stored JSON.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.btnObrisi).performClick();
		assertEquals(1, rows.getCount());
		assertFalse(app.getSharedPreferences("omiljeni", 0).getString("OMILJ", "").contains("Nježna ruža"));
		assertEquals(app.getString(R.string.ukloni_iz_omiljenih_nok), favoriteButton());

		// Opening row 0 closes the list and starts the result screen for Šljiva with its colour
		// and the first manufacturer's logo. ivWater stays hidden and, without sharing, nothing
		// further starts.
		rows.performItemClick(null, 0, 0);
		idle();
		assertFalse(list.isShowing());
		assertEquals(app.getString(R.string.dodaj_u_omiljene_nok), favoriteButton());
		NoktiKraj kraj = result(shadowOf(host).getNextStartedActivity());
		assertEquals("Šljiva", ((TextView) kraj.findViewById(R.id.tvNazivBoje)).getText().toString());
		assertEquals(Color.parseColor("#7B1FA2"), ((ColorDrawable) kraj.findViewById(R.id.viewNoktiKraj).getBackground()).getColor());
		assertTrue(logoShown((ImageView) kraj.findViewById(R.id.ivProizvodjac), NAILS1));
		assertEquals(View.INVISIBLE, kraj.findViewById(R.id.ivWater).getVisibility());
		assertNull(shadowOf(kraj).getNextStartedActivity());
	}

	@Test
	public void colourSharedAsPicture() throws Exception {
		// Lets NoktiKraj find writable external storage for the picture.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		tap(1);
		// Share passes isShare and the manufacturer's logo path to the result screen.
		click(R.id.btnPodeli);
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("isShare", false));
		assertEquals("images/nails1.png", intent.getStringExtra("Logo"));
		NoktiKraj kraj = result(intent);
		// The chooser is polled for up to ten seconds while the picture is written, and ivWater is
		// shown on the result screen meanwhile.
		assertTrue(TestUtil.waitFor(() -> shadowOf(kraj).peekNextStartedActivity() != null, 10000));
		assertEquals(View.VISIBLE, kraj.findViewById(R.id.ivWater).getVisibility());
		Intent chooser = shadowOf(kraj).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		File picture = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(picture.getPath().endsWith("/Nokti/nokti.jpg"));
		Bitmap shot = BitmapFactory.decodeFile(picture.getPath());
		// JPEG is lossy, so the pixel at (10,10) only has to lie within 12 summed channel steps of
		// #F8BBD0. For example, channel differences of 3, 4 and 4 total 11 and pass.
		int pixel = shot.getPixel(10, 10), pink = Color.parseColor("#F8BBD0");
		assertTrue(Math.abs(Color.red(pixel) - Color.red(pink)) + Math.abs(Color.green(pixel) - Color.green(pink))
				+ Math.abs(Color.blue(pixel) - Color.blue(pink)) < 12);
	}
}
