/*
 * Tests the discounts pager. It is a ViewFlipper of cards paged by two buttons and by horizontal
 * swipes, wrapping at both ends, with an "n od m" counter. The test also checks that the shown
 * discount can be added to the shopping list, also after the activity is paused and resumed, and
 * checks the empty state. show() sets controller and fragment, and every helper reads them.
 * Robolectric flips views without running animations, so the helpers finish the out-animation by
 * hand after each page change.
 */
package com.welrilia.dmbosna.ui.discounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.welrilia.dmbosna.CatalogParserTest;
import com.welrilia.dmbosna.DMBosna;
import com.welrilia.dmbosna.Models.ShopItem;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DiscountsFragmentTest {

	/**
	 * One name view per flipper child, in child order, so page() can index this array by
	 * getDisplayedChild().
	 */
	private static final int[] NAMES = { R.id.tvNaziv1, R.id.tvNaziv2, R.id.tvNaziv3 };
	private ActivityController<BaseActivity> controller;
	private DiscountsFragment fragment;

	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@AfterClass
	public static void stopServer() {
		AppServer.stop();
	}

	/**
	 * show(false) skips parsing, so the fragment starts without any discounts; idling at the end
	 * runs work the fragment posted while starting.
	 */
	private void show(boolean withCatalogue) throws Exception {
		if (withCatalogue) {
			assertTrue(CatalogParserTest.parse((DMBosna) RuntimeEnvironment.getApplication(), CatalogParserTest.sampleCatalog()));
		}
		controller = Robolectric.buildActivity(BaseActivity.class).setup();
		fragment = new DiscountsFragment();
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "Popusti").commit();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Views are looked up through the fragment's rootView, and the looper is idled so updates
	 * posted by the click are applied before the next check.
	 */
	private void click(int id) {
		fragment.rootView.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Robolectric's ViewAnimator flips without animating, so the flipper's out-animation is run to
	 * its end here, as its last frame would.
	 */
	private void endFlip() {
		Animation out = fragment.flipper.getOutAnimation();
		// reset() clears any earlier run so the start time of 0 takes effect; asking for the frame
		// at 1000 ms then completes an animation that lasts no longer than that.
		out.reset();
		out.setStartTime(0);
		out.getTransformation(1000, new Transformation());
	}

	private void turn(int button) {
		click(button);
		endFlip();
	}

	/** Feeds the flipper a 300 px horizontal swipe. */
	private void fling(float fromX, float toX) {
		// The events go straight to the fragment's onTouch: down at t, move 10 ms later and up 20
		// ms later, with y fixed at 100 and x halfway for the move, e.g. 100, 250 and 400.
		long t = SystemClock.uptimeMillis();
		fragment.onTouch(fragment.flipper, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		fragment.onTouch(fragment.flipper, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		fragment.onTouch(fragment.flipper, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
		endFlip();
	}

	/** The counter and the name on the card the flipper shows. */
	private String page() {
		// The counter text and the name from the card currently shown, joined by a space.
		TextView name = (TextView) fragment.rootView.findViewById(NAMES[fragment.flipper.getDisplayedChild()]);
		return ((TextView) fragment.rootView.findViewById(R.id.tvPopustBroj)).getText() + " " + name.getText();
	}

	@Test
	public void buttonsAndFlingsPageWithWrapAndCounter() throws Exception {
		show(true);
		// The counter wraps both ways: from 2 of 2, Button01 returns to 1; from 1, Button02 goes
		// to 2. A left-to-right swipe (100 to 400) then moves from 2 to 1, and a right-to-left one
		// moves back.
		assertEquals("1 od 2 Krema za ruke s nevenom", page());
		turn(R.id.Button01);
		assertEquals("2 od 2 Šampon od koprive", page());
		turn(R.id.Button01);
		assertEquals("1 od 2 Krema za ruke s nevenom", page());
		turn(R.id.Button02);
		assertEquals("2 od 2 Šampon od koprive", page());
		fling(100, 400);
		assertEquals("1 od 2 Krema za ruke s nevenom", page());
		fling(400, 100);
		assertEquals("2 od 2 Šampon od koprive", page());
	}

	@Test
	public void addPutsTheShownDiscountInTheListAlsoAfterPauseAndResume() throws Exception {
		show(true);
		// Turning once shows the second discount, 302, which is added first.
		turn(R.id.Button01);
		click(R.id.btnAddPop);
		assertEquals("Artikal Šumska Vila - Šampon od koprive je dodat u listu.", ShadowToast.getTextOfLatestToast());

		// back from Home: the card, the counter and "add" start again at the first discount
		controller.pause().stop().restart().start().resume();
		assertEquals("1 od 2 Krema za ruke s nevenom", page());
		click(R.id.btnAddPop);

		ShopDataSource db = new ShopDataSource(RuntimeEnvironment.getApplication());
		db.open();
		List<ShopItem> items = db.getAllShopItems();
		// Both discounts are stored in the order added, 302 before 301, each with quantity 1 and
		// outside the cart; the first statistics entry belongs to 302 with one add.
		assertEquals(2, items.size());
		assertEquals("302|POP|Šumska Vila - Šampon od koprive|7,20|1|0", items.get(0).idProizvoda + "|" + items.get(0).katProShop + "|"
				+ items.get(0).name + "|" + items.get(0).price + "|" + items.get(0).quantity + "|" + items.get(0).inCart);
		assertEquals("301|Lavandina - Krema za ruke s nevenom", items.get(1).idProizvoda + "|" + items.get(1).name);
		assertEquals(1, db.getAllStats().get(0).getBrdod());
		assertEquals("302|POP", db.getAllStats().get(0).getId() + "|" + db.getAllStats().get(0).getKat());
		db.close();
	}

	@Test
	public void emptyListShowsMessageAndHidesPaging() throws Exception {
		// With no discounts, the message is visible while the paging buttons, the counter, the add
		// button and the first name are invisible, not gone.
		show(false);
		assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.tvPopustNema).getVisibility());
		for (int id : new int[] { R.id.Button01, R.id.Button02, R.id.tvPopustBroj, R.id.btnAddPop }) {
			assertEquals(View.INVISIBLE, fragment.rootView.findViewById(id).getVisibility());
		}
		assertEquals(View.INVISIBLE, fragment.rootView.findViewById(R.id.tvNaziv1).getVisibility());
	}
}
