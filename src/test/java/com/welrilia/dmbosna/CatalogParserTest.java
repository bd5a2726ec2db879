/*
 * Robolectric tests of CatalogParser that parse straight into the lists and objects held by the
 * DMBosna application, so results are read back through the same getters the screens use. The
 * sample catalogue file is parsed, and all fields of one entry per section are joined with | into
 * a single string, so one assertion shows every parsed value side by side when something differs.
 * Further tests parse hair colours whose grupa attribute is removed, and documents that are
 * malformed or have the wrong root.
 */
package com.welrilia.dmbosna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrilia.dmbosna.Models.Offer;
import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.Models.HairColor;
import com.welrilia.dmbosna.Models.StoreLocation;
import com.welrilia.dmbosna.Models.ManufacturerInfo;
import com.welrilia.dmbosna.Models.NewsItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogParserTest {

	/**
	 * Reads the catalogue file relative to the working directory the tests run in, as UTF-8 so
	 * letters such as ž, đ and š match the expected strings; SplashTest also compares the
	 * downloaded copy against this text.
	 */
	public static String sampleCatalog() throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/server/www/mobile/Data/data.xml")), StandardCharsets.UTF_8);
	}

	/** Parses as DMMainActivity does, into the application's lists. */
	public static boolean parse(DMBosna app, String xml) {
		// The containers come from the application, so whatever the parser adds is visible through
		// app.get... afterwards; the application itself is passed as the last argument.
		CatalogParser parser = new CatalogParser(app.getNewsItems(), app.getDiscounts(), app.getOffers(), app.getLocations(),
				app.getBanner(), app.getNailBrands(), app.getPromotions(), app.getHairBrands(), app.getCatalog(), app.getWorkingHoursPdf(), app);
		return parser.parseXml(xml);
	}

	@Test
	public void sampleCatalogFillsEveryListAndObject() throws Exception {
		DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
		// A false result here means the sample no longer parses, and every field check below would
		// be meaningless.
		assertTrue(parse(app, sampleCatalog()));

		// Each section holds two entries in the sample file, so adding entries there changes these
		// counts.
		assertEquals(2, app.getNewsItems().size());
		NewsItem news = app.getNewsItems().get(0);
		assertEquals("101|Proljetna njega kože|Novi savjeti za njegu lica u proljeće.|03.03.2025.|31.03.2025.|images/news1.png|images/detail1.png|http://www.store-home.example/savjeti/proljece",
				news.id + "|" + news.title + "|" + news.description + "|" + news.date + "|" + news.dateTo + "|" + news.image + "|" + news.subtitle + "|" + news.link);
		// The expected text has a backslash followed by n (the Java literal \\n is two
		// characters), so escape sequences in the XML text are kept as written, not turned into
		// line breaks.
		assertTrue(news.details.startsWith("Proljeće je vrijeme za laganu kremu.\\n"));

		// The catalogue promotion is one object rather than a list; its type field reads normal
		// for this sample.
		assertEquals("normal|201|Sedmica ljepote|Do -30% na odabranu kozmetiku!|10.03.2025.|16.03.2025.|images/promo.png|images/detail1.png|http://www.store-home.example/sedmica-ljepote",
				app.getCatalog().type + "|" + app.getCatalog().id + "|" + app.getCatalog().title + "|" + app.getCatalog().promoText + "|"
				+ app.getCatalog().dateFrom + "|" + app.getCatalog().dateTo + "|" + app.getCatalog().promoImage + "|" + app.getCatalog().image + "|" + app.getCatalog().link);
		assertTrue(app.getCatalog().details.startsWith("Akcija traje"));

		assertEquals(2, app.getDiscounts().size());
		Discount d = app.getDiscounts().get(0);
		// The last two fields compare ownBrand of both discounts, true then false, so the flag is
		// shown to be parsed both ways.
		assertEquals("301|Lavandina|Krema za ruke s nevenom|Njeguje suhu i ispucalu kožu.|75 ml|6,90|4,90|2,00|-29%|16.03.2025.|images/discount1.png|100 ml = 6,53 KM|true|false",
				d.id + "|" + d.manufacturer + "|" + d.name + "|" + d.description + "|" + d.quantity + "|" + d.oldPrice + "|" + d.newPrice + "|" + d.saving
				+ "|" + d.percent + "|" + d.validUntil + "|" + d.imagePath + "|" + d.ref + "|" + d.ownBrand + "|" + app.getDiscounts().get(1).ownBrand);

		assertEquals(2, app.getOffers().size());
		Offer o = app.getOffers().get(0);
		// As with discounts, the two active values check that the flag is parsed both true and
		// false.
		assertEquals("401|Ružičasta linija Žara|Nova serija ruževa u pet nijansi.|9,90|4 g|05.03.2025.|30.04.2025.|images/offer1.png|images/detail2.png|http://www.store-home.example/ponude/zara|true|false",
				o.id + "|" + o.title + "|" + o.subtitle + "|" + o.price + "|" + o.quantity + "|" + o.date + "|" + o.dateTo + "|" + o.image + "|" + o.picture
				+ "|" + o.link + "|" + o.active + "|" + app.getOffers().get(1).active);
		assertTrue(o.description.startsWith("Kremasta tekstura"));

		assertEquals(2, app.getLocations().size());
		StoreLocation s = app.getLocations().get(1);
		// The second location has empty sundayHours, closed and storeNumber-free fields; they
		// print as nothing between the pipes, which means empty strings, since a null would print
		// as the word null.
		assertEquals("12|Trg Đulbašića 4|Tuzla|035/555-212|08:00-20:00|44.5384|18.6671|08:00-16:00||Željko Šarić|0012||10:00-18:00",
				s.id + "|" + s.street + "|" + s.city + "|" + s.phone + "|" + s.workingHours + "|" + s.latitude + "|" + s.longitude + "|" + s.saturdayHours
				+ "|" + s.sundayHours + "|" + s.manager + "|" + s.storeNumber + "|" + s.closed + "|" + s.specialHours);
		// toLocation must carry the parsed latitude 44.5384 into an android Location; the 1e-9
		// delta only absorbs double rounding.
		assertEquals(44.5384, s.toLocation().getLatitude(), 1e-9);

		assertEquals("1|http://www.retailer.example/mobile/images/banner.png|http://www.store-home.example/akcija",
				app.getBanner().id + "|" + app.getBanner().imageUrl + "|" + app.getBanner().link);
		assertEquals("1|http://www.store-data.example/mobile/Data/radno_vrijeme.pdf", app.getWorkingHoursPdf().pdfVersion + "|" + app.getWorkingHoursPdf().pdfUrl);

		assertEquals(2, app.getNailBrands().size());
		ManufacturerInfo nails = app.getNailBrands().get(0);
		HairColor nail = nails.colors.get(0);
		// 0xFFC2185B is a negative int in Java, so it concatenates as a signed decimal, and color
		// must hold that same signed ARGB int.
		assertEquals("Sjajka|images/nails1.png|3|Malina|" + 0xFFC2185B + "|0",
				nails.imeProizvodjaca + "|" + nails.logoProizvodjaca + "|" + nails.colors.size() + "|" + nail.name + "|" + nail.color + "|" + nail.group);

		assertEquals(2, app.getPromotions().size());
		Promotion promotion = app.getPromotions().get(0);
		// Promotion locations are keyed by store id as a string; key 12 matches the id of the
		// location checked above, and each value is one date-and-hours text.
		assertEquals("Bistrica|images/brand1.png|Besplatno savjetovanje o njezi kože uz mali poklon.|14.03.2025. 10:00-14:00|15.03.2025. 11:00-15:00",
				promotion.name + "|" + promotion.logo + "|" + promotion.description + "|" + promotion.locations.get("11") + "|" + promotion.locations.get("12"));

		assertEquals(2, app.getHairBrands().size());
		ColorGroup hair = app.getHairBrands().get(0);
		// Each hair brand has four colour lists of two entries, while codedColors holds four.
		assertEquals("Kosana|images/hair1.png|Pješčano plava|" + 0xFFF3E0A8 + "|4|Bakreni šarm|Lješnjak|Ugljeno crna|2|2|2|2|4",
				hair.imeProizvodjaca + "|" + hair.logoProizvodjaca + "|" + hair.firstColors.get(0).name + "|" + hair.firstColors.get(0).color
				+ "|" + hair.firstColors.get(0).group + "|" + hair.secondColors.get(0).name + "|" + hair.thirdColors.get(0).name
				+ "|" + hair.fourthColors.get(0).name + "|" + hair.firstColors.size() + "|" + hair.secondColors.size() + "|" + hair.thirdColors.size()
				+ "|" + hair.fourthColors.size() + "|" + hair.codedColors.size());
	}

	@Test
	public void hairColourWithoutAttributesKeepsTheDefaultGroup() throws Exception {
		DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
		// String.replace changes every occurrence, so each colour element written with grupa="0"
		// loses all its attributes.
		assertTrue(parse(app, sampleCatalog().replace("<boja grupa=\"0\">", "<boja>")));
		ColorGroup hair = app.getHairBrands().get(0);
		// The second entries of all four lists are still read in order, and an element with no
		// grupa attribute ends up with group 0.
		assertEquals("Zlatna pšenica|0|Višnja|Karamela|Plavo crna|0", hair.firstColors.get(1).name + "|" + hair.firstColors.get(1).group + "|"
				+ hair.secondColors.get(1).name + "|" + hair.thirdColors.get(1).name + "|" + hair.fourthColors.get(1).name + "|" + hair.fourthColors.get(1).group);
	}

	@Test
	public void malformedDocumentOrWrongRootReturnsFalse() {
		DMBosna app = (DMBosna) RuntimeEnvironment.getApplication();
		// An unclosed document must make parse return false rather than throw.
		assertFalse(parse(app, "<zbirno><aktuelnosti><aktuelnost>"));
		// A well-formed document whose root is katalog is rejected as well.
		assertFalse(parse(app, "<katalog><aktuelnosti/></katalog>"));
		// Neither rejected document may leave news items in the application's list.
		assertTrue(app.getNewsItems().isEmpty());
	}
}
