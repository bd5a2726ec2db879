/*
 * Exercises ShopDataSource against a Robolectric SQLite database. It covers the shopping-list
 * table (catalogue and hand-typed items, updates and deletes) and the per-item statistics table
 * that cart changes and detail, list, call and map actions feed. The data source is opened before
 * each test and closed after it. row flattens a StatisticsEntry into one pipe-separated string so
 * that a whole row is compared in one assertion.
 */
package com.welrilia.dmbosna.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrilia.dmbosna.Models.ShopItem;
import com.welrilia.dmbosna.Models.StatisticsEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopDataSourceTest {

	private final ShopDataSource db = new ShopDataSource(RuntimeEnvironment.getApplication());

	@Before
	public void open() {
		db.open();
	}

	@After
	public void close() {
		db.close();
	}

	private static String row(StatisticsEntry s) {
		return s.getId() + "|" + s.getKat() + "|" + s.getBrprik() + "|" + s.getBrdod() + "|" + s.getBrtel() + "|" + s.getBrmap() + "|"
				+ s.getKatPro() + "|" + s.getKorpa() + "|" + s.getDatum();
	}

	@Test
	public void shoppingListKeepsUpdatesAndDeletesRowsAndCountsCatalogueItemsInTheCart() {
		db.insertShopItem(301, "POP", "Krema za ruke", "4,90", 2, 0);
		db.insertCustomShopItem("Hljeb", "1,20", 1, 0);
		List<ShopItem> items = db.getAllShopItems();
		assertEquals(2, items.size());
		ShopItem krema = items.get(0);
		ShopItem hljeb = items.get(1);
		assertEquals("301|POP|Krema za ruke|4,90|2|0", krema.idProizvoda + "|" + krema.katProShop + "|" + krema.name + "|" + krema.price + "|" + krema.quantity + "|" + krema.inCart);
		// A hand-typed item gets 0 as its product id and its category, and it must stay out of the
		// statistics checked below.
		assertEquals("0|0|Hljeb", hljeb.idProizvoda + "|" + hljeb.katProShop + "|" + hljeb.name);

		// out of the cart before any count makes no row; a hand-typed item is never counted
		db.updateActive(krema.id, 0);
		db.updateActive(krema.id, 1);
		db.updateActive(krema.id, 1);
		db.updateActive(krema.id, 0);
		db.updateActive(hljeb.id, 1);
		List<StatisticsEntry> stats = db.getAllStats();
		assertEquals(1, stats.size());
		// Only the catalogue item yields a row. It is filed under category SHOP, with POP as its
		// product category and a cart count of 1. The date at the end changes from day to day,
		// hence startsWith.
		assertTrue(row(stats.get(0)).startsWith("301|SHOP|0|0|0|0|POP|1|"));

		db.updateShopItem(hljeb.id, "Kruh", "1,50", 3, 0);
		db.deleteShopItem(krema.id);
		// a row deleted meanwhile is neither read nor counted
		db.updateActive(krema.id, 1);
		assertEquals(1, db.getAllStats().size());
		items = db.getAllShopItems();
		assertEquals(1, items.size());
		assertEquals("Kruh|1,50|3|0", items.get(0).name + "|" + items.get(0).price + "|" + items.get(0).quantity + "|" + items.get(0).inCart);

		db.clearShopTable();
		assertTrue(db.getAllShopItems().isEmpty());
	}

	@Test
	public void statisticsCountPerItemAndCategoryForTheDay() {
		db.addOrUpdateDetailView(101, "AKT");
		db.addOrUpdateDetailView(101, "AKT");
		db.addToList(101, "AKT");
		db.addCall(101, "AKT");
		db.addMapView(101, "AKT");
		db.addMapView(101, "LOK");

		// The pattern ends in a dot, so the date stored with each row ends in one too.
		String today = new SimpleDateFormat("dd.MM.yyyy.").format(new Date());
		List<StatisticsEntry> stats = db.getAllStats();
		assertEquals(2, stats.size());
		// The two detail views add up to 2 in the single 101/AKT row, and list, call and map add
		// one each. The map view under LOK is another category, so it opens a second row with only
		// its map count set.
		assertEquals("101|AKT|2|1|1|1|0|0|" + today, row(stats.get(0)));
		assertEquals("101|LOK|0|0|0|1|0|0|" + today, row(stats.get(1)));

		db.clearStatsTable();
		assertTrue(db.getAllStats().isEmpty());
	}
}
