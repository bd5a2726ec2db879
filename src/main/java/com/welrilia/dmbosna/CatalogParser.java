/*
 * Parses an XML string rooted at zbirno into the lists and objects handed to the constructor,
 * using android.sax so code runs only for the element paths declared in parseXml. parseXml
 * declares the element tree with getChild, then attaches start, end and text listeners that read
 * or write this parser's package-private fields. A repeated record such as aktuelnost works in
 * three steps: a start listener puts a fresh object in a current field, text listeners on its
 * children run, and an end listener appends that object to a list. The shown text and end
 * listeners rely on the enclosing start listener having run first.
 */
package com.welrilia.dmbosna;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;

import com.welrilia.dmbosna.Models.Offer;
import com.welrilia.dmbosna.Models.WorkingHoursPdf;
import com.welrilia.dmbosna.Models.Banner;
import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.Models.Catalog;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.Models.HairColor;
import com.welrilia.dmbosna.Models.StoreLocation;
import com.welrilia.dmbosna.Models.ManufacturerInfo;
import com.welrilia.dmbosna.Models.NewsItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

//class for an xml catalog parser
public class CatalogParser {
	  //member variables
	  ArrayList<NewsItem> actualities;
	  /**
	   * Result collections are kept by reference from the constructor; end listeners such as
	   * DiscountEndListener add to them directly, so a null list fails at its first record.
	   */
	  ArrayList<Discount> discounts;
	  ArrayList<Offer> offers;
	  ArrayList<StoreLocation> locations;
	  /**
	   * banner and workingHoursPdf are single objects; their elements get text listeners on
	   * children but no end listener, so nothing is appended for them.
	   */
	  Banner banner;
	  WorkingHoursPdf workingHoursPdf;
	  /**
	   * Replaced by NailStartListener at each nok element and held in a field separate from the
	   * currentColor used by the boje groups.
	   */
	  HairColor currentNailColor;
	  ManufacturerInfo currentNailBrand;
	  ArrayList<ManufacturerInfo> nailBrands;
	  ArrayList<Promotion> promotions;
	  Promotion currentPromotion;
	  ArrayList<ColorGroup> hairBrands;
	  ColorGroup currentHairBrand;
	  /**
	   * Scratch values for one promo/brend/prod element: PromotionStoreStartListener empties both
	   * at its start, and DateEndListener sets date from its dat child.
	   */
	  String storeId;
	  String date;
	  /**
	   * Shared by all four boja groups under boje/bPro; each group's start listener replaces it,
	   * so kod and ime text lands on the boja currently open.
	   */
	  HairColor currentColor;
	  /**
	   * Taken from the first attribute of each boja in those groups after a reset to "0", then
	   * copied into currentColor.group; a first attribute of "7" gives "7", while none or an empty
	   * one gives "0".
	   */
	  String colorCode = "0";
	  Catalog catalog;
	  /**
	   * Null until the first aktuelnost starts; ActualityStartListener replaces it per record and
	   * ActualityEndListener appends whatever it holds.
	   */
	  NewsItem currentActuality = null;
	  Discount currentDiscount = null;
	  Offer currentOffer = null;
	  StoreLocation currentLocation = null;

	  private Context context;

	  //constructor
	  public CatalogParser(ArrayList<NewsItem> actualities, ArrayList<Discount> discounts, ArrayList<Offer> offers, ArrayList<StoreLocation> locations, Banner banner, 
			ArrayList<ManufacturerInfo> nailBrands, ArrayList<Promotion> promotions, ArrayList<ColorGroup> hairBrands, Catalog catalog, WorkingHoursPdf workingHoursPdf, Context context) {
	      // References are stored without copying, so the caller's own lists and objects are what
	      // the listeners fill during parseXml.
	      this.actualities = actualities;
	      this.discounts = discounts;
	      this.offers = offers;
	      this.locations = locations;
	      this.banner = banner;
	      this.nailBrands = nailBrands;
	      this.promotions = promotions;
	      this.hairBrands = hairBrands;
	      this.catalog = catalog;
	      this.workingHoursPdf = workingHoursPdf;
	      this.context = context;
	  }

	  //parses the given xml, returns false if it is malformed
	  public boolean parseXml(String is) {
	     // Only a parse or read error turns this false; runtime exceptions thrown by listeners
	     // propagate to the caller.
	     boolean result = true;
	     
	     // RootElement has no namespace, so the document root must be an unqualified zbirno; any
	     // other root makes the android.sax handler throw a SAXException and parseXml returns
	     // false.
	     RootElement root = new RootElement("zbirno");
	     // getChild only declares a path and reads no input; an element whose path is not declared
	     // is skipped together with everything inside it.
	     Element aktch = root.getChild("aktuelnosti");
	     Element popch = root.getChild("popusti");
	     Element ponch = root.getChild("ponude");
	     Element lokch = root.getChild("lokacije");
	     Element banch = root.getChild("banner");
	     Element nokch = root.getChild("nokti");
	     Element proch = root.getChild("promo");
	     Element boch = root.getChild("boje");
	     Element akch = root.getChild("akt_pr");
	     Element pdfch = root.getChild("pdf");

	     Element ach = aktch.getChild("aktuelnost");
	     Element pch = popch.getChild("popust");
	     Element pnch = ponch.getChild("ponuda");
	     Element lch = lokch.getChild("lokacija");
	     
	     // proizv under nokti carries imePro, logoPro and repeated nok entries; its start listener
	     // fires before any nok inside it starts.
	     Element pkch = nokch.getChild("proizv");
	     
	     // bPro under boje reuses the tag names imePro and logoPro at a different path, so prich
	     // and prich2 are separate Elements from imch and pich.
	     Element kch = boch.getChild("bPro");

	     Element imch = pkch.getChild("imePro");
	     Element pich = pkch.getChild("logoPro");

	     Element nbch = pkch.getChild("nok");

	     Element bch = proch.getChild("brend");
	     Element brech = bch.getChild("imeBre");
	     Element breich = bch.getChild("logoBre");
	     Element ppch = bch.getChild("opisProm");
	     Element prch = bch.getChild("prod");
	     Element prch2 = prch.getChild("id_pro");
	     Element prch3 = prch.getChild("dat");
	     Element prich = kch.getChild("imePro");
	     Element prich2 = kch.getChild("logoPro");
	     // The four groups plave, crvene, smedje and crne each hold repeated boja elements with
	     // kod and ime children, wired below with one listener set per group.
	     Element plch = kch.getChild("plave");
	     Element crch = kch.getChild("crvene");
	     Element sch = kch.getChild("smedje");
	     Element crnch = kch.getChild("crne");
	     Element bLch = plch.getChild("boja");
	     Element bcrch = crch.getChild("boja");
	     Element bsch = sch.getChild("boja");
	     Element bcrnch = crnch.getChild("boja");
	     Element bLchk = bLch.getChild("kod");
	     Element bLchi = bLch.getChild("ime");
	     Element bcrchk = bcrch.getChild("kod");
	     Element bcrchi = bcrch.getChild("ime");
	     Element bschk = bsch.getChild("kod");
	     Element bschi = bsch.getChild("ime");
	     Element bcrnchk = bcrnch.getChild("kod");
	     Element bcrnchi = bcrnch.getChild("ime");
	     // aktuelnost and akt_pr declare the same tags idAkt through linkA under different
	     // parents, so one tag name feeds the Record setters in one and the Catalog setters in the
	     // other.
	     Element ival1ch = ach.getChild("idAkt");
	     Element ival2ch = ach.getChild("naslov");
	     Element ival3ch = ach.getChild("opis");
	     Element ival4ch = ach.getChild("det_op");
	     Element ival5ch = ach.getChild("vreme");
	     Element ival6ch = ach.getChild("akt");
	     Element ival7ch = ach.getChild("sl_l");
	     Element ival8ch = ach.getChild("sl_d");
	     Element ival9ch = ach.getChild("linkA");

	     Element val1ch = akch.getChild("idAkt");
	     Element val2ch = akch.getChild("naslov");
	     Element val3ch = akch.getChild("opis");
	     Element val4ch = akch.getChild("det_op");
	     Element val5ch = akch.getChild("vreme");
	     Element val6ch = akch.getChild("akt");
	     Element val7ch = akch.getChild("sl_l");
	     Element val8ch = akch.getChild("sl_d");
	     Element val9ch = akch.getChild("linkA");

	     Element ival1chd = pch.getChild("idPop");
	     Element ival2chd = pch.getChild("proiz");
	     Element ival3chd = pch.getChild("naziv");
	     Element ival4chd = pch.getChild("opis");
	     Element ival5chd = pch.getChild("kol");
	     Element ival6chd = pch.getChild("st_ce");
	     Element ival7chd = pch.getChild("no_ce");
	     Element ival10ch = pch.getChild("ust");
	     Element ival11ch = pch.getChild("pop");
	     Element ival8chd = pch.getChild("akt");
	     Element ival9chd = pch.getChild("sl");
	     Element ival123chd = pch.getChild("ref");
	     Element valdm = pch.getChild("dm_m");
     
	     Element ival1chnd = pnch.getChild("idPon");
	     Element ival2chnd = pnch.getChild("naslov");
	     Element ival3chnd = pnch.getChild("opis");
	     Element ival4chnd = pnch.getChild("det_op");
	     Element ival5chnd = pnch.getChild("cen");
	     Element ival6chnd = pnch.getChild("kol");
	     Element ival7chnd = pnch.getChild("vreme");
	     Element ival8chnd = pnch.getChild("akt");
	     Element ival9chnd = pnch.getChild("sl_l");
	     Element ival10chnd = pnch.getChild("sl_d");
	     Element ival11chnd = pnch.getChild("link");
	     Element valdnd = pnch.getChild("novo");
     
	     Element ival1chg = lch.getChild("idLok");
	     Element ival2chg = lch.getChild("ulica");
	     Element ival22chg = lch.getChild("grad");
	     Element ival3chg = lch.getChild("brtel");
	     Element ival4chg = lch.getChild("radvr");
	     Element ival5chg = lch.getChild("lati");
	     Element ival6chg = lch.getChild("longi");
	     Element ival9chg = lch.getChild("radS");
	     Element ival10chg = lch.getChild("radN");
	     Element ival11chg = lch.getChild("posl");
	     Element ival12chg = lch.getChild("prod");
	     Element valdg = lch.getChild("nrd");
	     Element valdg2 = lch.getChild("nsrv");
     
	     // banner and pdf are direct children of zbirno with no repeated wrapper, so their fields
	     // hang straight off banch and pdfch.
	     Element ival1chh = banch.getChild("idBan");
	     Element ival2chh = banch.getChild("slBan");
	     Element ival3chh = banch.getChild("linkBan");


	     Element ival1chh2 = pdfch.getChild("idPdf");
	     Element ival2chh2 = pdfch.getChild("linkPdf");

	     // These boja and naziv sit under nokti/proizv/nok, separate from the hair boja elements
	     // under bPro, so they never reach the colour-group listeners.
	     Element ival1chh2b = nbch.getChild("boja");
	     Element ival2chh2b = nbch.getChild("naziv");

			 	     
	     //start listeners
	     ach.setStartElementListener(new ActualityStartListener(this));
	     // android.sax allows one start and one end listener per Element and throws
	     // IllegalStateException on a second set call; each Element here is set at most once per
	     // block.
	     akch.setStartElementListener(new CatalogTypeReader(this));
	     pch.setStartElementListener(new DiscountElementCreator(this));
	     pnch.setStartElementListener(new OfferElementCreator(this));
	     lch.setStartElementListener(new LocationElementCreator(this));
	     banch.setStartElementListener(new NoOpStartListener(this));
	     pkch.setStartElementListener(new NailBrandStartListener(this));
	     kch.setStartElementListener(new HairBrandStartListener(this));
	     bch.setStartElementListener(new PromotionStartListener(this));
	     nbch.setStartElementListener(new NailStartListener(this));

	     // Start runs before any child text, so the values reset here are the ones the id_pro and
	     // dat listeners then overwrite.
	     prch.setStartElementListener(new PromotionStoreStartListener(this));
	     
	     // Each group's boja has its own start listener, yet all four write the same currentColor
	     // and colorCode fields.
	     bLch.setStartElementListener(new BlondStartListener(this));
	     bcrch.setStartElementListener(new RedStartListener(this));
	     bsch.setStartElementListener(new BrownStartListener(this));
	     bcrnch.setStartElementListener(new BlackStartListener(this));
	     
	     //end listeners
	     ach.setEndElementListener(new ActualityEndListener(this));
	     pch.setEndElementListener(new DiscountEndListener(this));
	     pnch.setEndElementListener(new ParsedOfferAdder(this));
	     lch.setEndElementListener(new ParsedLocationAdder(this));
	     // For nested records end order follows closing tags: every nok's ParsedNailColorAdder
	     // fires before its enclosing proizv's ParsedNailBrandAdder.
	     nbch.setEndElementListener(new ParsedNailColorAdder(this));
	     pkch.setEndElementListener(new ParsedNailBrandAdder(this));
	     kch.setEndElementListener(new ParsedHairBrandAdder(this));
	     bch.setEndElementListener(new ParsedPromotionAdder(this));

	     // prch ends after its children, so date holds this prod's dat text or, when dat is
	     // absent, the empty string set at its start.
	     prch.setEndElementListener(new MapEntryPutter(this));

	     // Colour end listeners fire after the boja's kod and ime listeners, so any code and name
	     // text is already on currentColor.
	     bLch.setEndElementListener(new BlondColorAdder(this));
	     bcrch.setEndElementListener(new RedColorAdder(this));
	     bsch.setEndElementListener(new BrownColorAdder(this));
	     bcrnch.setEndElementListener(new BlackColorAdder(this));
	     	     
	     //text setters
	     ival1ch.setEndTextElementListener(new RecordIdSetter(this));
	     // Text listeners come only after every getChild call, because android.sax throws
	     // IllegalStateException when getChild is called on an element that already has an end
	     // text listener.
	     ival2ch.setEndTextElementListener(new RecordTitleSetter(this));
	     ival3ch.setEndTextElementListener(new RecordDescriptionSetter(this));
	     ival4ch.setEndTextElementListener(new RecordContentSetter(this));
	     ival5ch.setEndTextElementListener(new RecordDateFromSetter(this));
	     ival6ch.setEndTextElementListener(new RecordDateToSetter(this));
	     ival7ch.setEndTextElementListener(new RecordImageSetter(this));
	     ival8ch.setEndTextElementListener(new RecordSubtitleSetter(this));
	     ival9ch.setEndTextElementListener(new RecordLinkSetter(this));

	     val1ch.setEndTextElementListener(new CatalogIdSetter(this));
	     val2ch.setEndTextElementListener(new CatalogTitleSetter(this));
	     val3ch.setEndTextElementListener(new CatalogPromoTextSetter(this));
	     val4ch.setEndTextElementListener(new CatalogDetailsSetter(this));
	     val5ch.setEndTextElementListener(new CatalogDateFromSetter(this));
	     val6ch.setEndTextElementListener(new CatalogDateToSetter(this));
	     val7ch.setEndTextElementListener(new CatalogPromoImageSetter(this));
	     val8ch.setEndTextElementListener(new CatalogImageSetter(this));
	     val9ch.setEndTextElementListener(new CatalogLinkSetter(this));
  	     
	     ival1chd.setEndTextElementListener(new DiscountIdSetter(this));
	     ival2chd.setEndTextElementListener(new DiscountManufacturerSetter(this));
	     ival3chd.setEndTextElementListener(new DiscountNameSetter(this));
	     ival4chd.setEndTextElementListener(new DiscountDescriptionSetter(this));
	     ival5chd.setEndTextElementListener(new DiscountQuantitySetter(this));
	     ival6chd.setEndTextElementListener(new DiscountOldPriceSetter(this));
	     ival7chd.setEndTextElementListener(new DiscountNewPriceSetter(this));
	     ival10ch.setEndTextElementListener(new DiscountSavingSetter(this));
	     ival11ch.setEndTextElementListener(new DiscountPercentSetter(this));
	     ival8chd.setEndTextElementListener(new DiscountValidUntilSetter(this));
	     ival9chd.setEndTextElementListener(new DiscountImageSetter(this));
	     ival123chd.setEndTextElementListener(new DiscountRefSetter(this));
	     valdm.setEndTextElementListener(new DiscountOwnBrandSetter(this));
  	    
	     ival1chnd.setEndTextElementListener(new ItemIdSetter(this));
	     ival2chnd.setEndTextElementListener(new ItemTitleSetter(this));
	     ival3chnd.setEndTextElementListener(new ItemSubtitleSetter(this));
	     ival4chnd.setEndTextElementListener(new ItemDescriptionSetter(this));
	     ival5chnd.setEndTextElementListener(new OfferPriceSetter(this));
	     ival6chnd.setEndTextElementListener(new OfferQuantitySetter(this));
	     ival7chnd.setEndTextElementListener(new OfferDateSetter(this));
	     ival8chnd.setEndTextElementListener(new OfferDateToSetter(this));
	     ival9chnd.setEndTextElementListener(new OfferImageSetter(this));
	     ival10chnd.setEndTextElementListener(new OfferPictureSetter(this));
	     ival11chnd.setEndTextElementListener(new OfferLinkSetter(this));
	     valdnd.setEndTextElementListener(new OfferActiveSetter(this));
  	    
	     ival1chg.setEndTextElementListener(new LocationIdSetter(this));
	     ival2chg.setEndTextElementListener(new LocationStreetSetter(this));
	     ival22chg.setEndTextElementListener(new LocationCitySetter(this));
	     ival3chg.setEndTextElementListener(new LocationPhoneSetter(this));
	     ival4chg.setEndTextElementListener(new LocationWorkingHoursSetter(this));
	     ival5chg.setEndTextElementListener(new LocationLatitudeSetter(this));
	     ival6chg.setEndTextElementListener(new LocationLongitudeSetter(this));
	     ival9chg.setEndTextElementListener(new LocationSaturdayHoursSetter(this));
	     ival10chg.setEndTextElementListener(new LocationSundayHoursSetter(this));
	     ival11chg.setEndTextElementListener(new LocationManagerSetter(this));
	     ival12chg.setEndTextElementListener(new LocationStoreNumberSetter(this));
	     valdg.setEndTextElementListener(new LocationClosedSetter(this));
	     valdg2.setEndTextElementListener(new LocationSpecialHoursSetter(this));	     	     
  	    
	     ival1chh.setEndTextElementListener(new BannerIdSetter(this));
	     ival2chh.setEndTextElementListener(new BannerImageUrlSetter(this));
	     ival3chh.setEndTextElementListener(new BannerLinkSetter(this));
	     	     
	     ival1chh2.setEndTextElementListener(new PdfVersionSetter(this));
	     ival2chh2.setEndTextElementListener(new PdfUrlSetter(this));
	     
	     ival1chh2b.setEndTextElementListener(new NailColorSetter(this));
	     ival2chh2b.setEndTextElementListener(new NailColorNameSetter(this));
	     
	     imch.setEndTextElementListener(new NailBrandNameSetter(this));
	     pich.setEndTextElementListener(new NailBrandLogoSetter(this));
	     brech.setEndTextElementListener(new PromotionNameSetter(this));
	     breich.setEndTextElementListener(new PromotionLogoSetter(this));
	     ppch.setEndTextElementListener(new PromotionDescriptionSetter(this));
	     prich.setEndTextElementListener(new HairBrandNameSetter(this));
	     prich2.setEndTextElementListener(new HairBrandLogoSetter(this));
	     // dat feeds the shared date field through DateEndListener rather than a field on a
	     // per-record object.
	     prch2.setEndTextElementListener(new StoreIdSetter(this));
	     prch3.setEndTextElementListener(new DateEndListener(this));

	     // kod and ime are bound only beneath each group's boja, so a kod or ime elsewhere in the
	     // document is ignored.
	     bLchk.setEndTextElementListener(new BlondCodeEndListener(this));
	     bLchi.setEndTextElementListener(new BlondNameEndListener(this));
	     bcrchk.setEndTextElementListener(new RedCodeEndListener(this));
	     bcrchi.setEndTextElementListener(new RedNameEndListener(this));
	     bschk.setEndTextElementListener(new BrownCodeEndListener(this));
	     bschi.setEndTextElementListener(new BrownNameEndListener(this));
	     bcrnchk.setEndTextElementListener(new BlackCodeEndListener(this));
	     bcrnchi.setEndTextElementListener(new BlackNameEndListener(this));

	     try {
	        // A new factory per call; namespace awareness matters because android.sax matches on
	        // namespace URI and local name, which SAX readers may leave empty when namespaces are
	        // off.
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        factory.setNamespaceAware(true);
	        XMLReader reader = factory.newSAXParser().getXMLReader();
	        // The listeners attached above run synchronously inside parse, on the calling thread,
	        // in document order.
	        reader.setContentHandler(root.getContentHandler());
	        // A character stream is given, so the encoding in any XML declaration is not used; on
	        // a well-formedness error parsing stops, but records already appended stay in the
	        // caller's lists.
	        reader.parse(new InputSource(new StringReader(is)));
	     }
	     catch (SAXException e) {
	        result = false;
	     }
	     catch (IOException e) {
	        result = false;
	     }
	     catch (ParserConfigurationException e) {
	        result = false;
	     }

	     // true only means no checked exception occurred; an empty zbirno still returns true with
	     // nothing added.
	     return result;
	  }
 
}
