/*
 * Keeps process-wide state for the app's screens: seven lists of parsed content, single catalog,
 * working-hours and banner objects, and six UI and location flags. Getters hand out the live
 * objects, so callers fill and read the same lists in place. reset() empties the lists and clears
 * the flags. No access is synchronized, so concurrent readers and writers see whatever order the
 * threads happen to run in.
 */
package com.welrilia.dmbosna;

import android.app.Application;
import android.util.Log;

import com.welrilia.dmbosna.Models.Offer;
import com.welrilia.dmbosna.Models.WorkingHoursPdf;
import com.welrilia.dmbosna.Models.Banner;
import com.welrilia.dmbosna.Models.Promotion;
import com.welrilia.dmbosna.Models.Catalog;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.Models.StoreLocation;
import com.welrilia.dmbosna.Models.ManufacturerInfo;
import com.welrilia.dmbosna.Models.NewsItem;

import java.util.ArrayList;

public class DMBosna extends Application {

	/**
	 * Lists are created once and never reassigned, so a list reference obtained from a getter
	 * stays valid after reset().
	 */
	private ArrayList<ManufacturerInfo> nailBrands = new ArrayList<ManufacturerInfo>();
	private ArrayList<Promotion> promotions = new ArrayList<Promotion>();
	private ArrayList<StoreLocation> locations = new ArrayList<StoreLocation>();
	private ArrayList<ColorGroup> hairBrands = new ArrayList<ColorGroup>();
	/**
	 * catalog, workingHoursPdf and banner are not touched by reset(), so they keep their contents across
	 * a reset.
	 */
	private Catalog catalog = new Catalog();
	
	private ArrayList<NewsItem> newsItems = new ArrayList<NewsItem>();
	private ArrayList<Discount> discounts = new ArrayList<Discount>();
	private ArrayList<Offer> offers = new ArrayList<Offer>();
	
	private WorkingHoursPdf workingHoursPdf = new WorkingHoursPdf();
	
	private Banner banner = new Banner();
	
	public Banner getBanner() {
		return banner;
	}

	/**
	 * All six flags start false and reset() sets each back to false.
	 */
	private boolean locationsScreenOpen = false;
	private boolean promotionScreenOpen = false;
	private boolean gpsFixReceived = false;
	private boolean networkFixReceived = false;
	private boolean termsShown = false;
	private boolean locationDialogDismissed = false;
	
	public void setLocationDialogDismissed(boolean locationDialogDismissed) {
		this.locationDialogDismissed = locationDialogDismissed;
	}

	/**
	 * Clears the seven lists in place instead of replacing them, so any holder of a list from a
	 * getter sees it empty afterwards; all six flags become false.
	 */
	public void reset(){
		nailBrands.clear();
		promotions.clear();
		locations.clear();
		hairBrands.clear();
		newsItems.clear();
		discounts.clear();
		offers.clear();
		locationsScreenOpen = false;
		promotionScreenOpen = false;
		gpsFixReceived = false;
		networkFixReceived = false;
		termsShown = false;
		locationDialogDismissed = false;
	}
	
	public void setGpsFixReceived(boolean gpsFixReceived) {
		this.gpsFixReceived = gpsFixReceived;
	}
	
	public WorkingHoursPdf getWorkingHoursPdf() {
		return workingHoursPdf;
	}

	public void setNetworkFixReceived(boolean networkFixReceived) {
		this.networkFixReceived = networkFixReceived;
	}

	public void setLocationsScreenOpen(boolean locationsScreenOpen) {
		this.locationsScreenOpen = locationsScreenOpen;
	}

	public boolean isLocationDialogDismissed() {
		return locationDialogDismissed;
	}

	public void setPromotionScreenOpen(boolean promotionScreenOpen) {
		this.promotionScreenOpen = promotionScreenOpen;
	}

	public boolean isGpsFixReceived() {
		return gpsFixReceived;
	}

	public void setTermsShown(boolean termsShown) {
		this.termsShown = termsShown;
	}



	public boolean isNetworkFixReceived() {
		return networkFixReceived;
	}

	public boolean isLocationsScreenOpen() {
		return locationsScreenOpen;
	}

	public boolean isPromotionScreenOpen() {
		return promotionScreenOpen;
	}

	/**
	 * Returns the live list, not a copy; changes made through it are seen by every other caller of
	 * this getter.
	 */
	public ArrayList<NewsItem> getNewsItems() {
		return newsItems;
	}

	public ArrayList<Discount> getDiscounts() {
		return discounts;
	}

	public ArrayList<Offer> getOffers() {
		return offers;
	}

	public boolean isTermsShown() {
		return termsShown;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public ArrayList<ManufacturerInfo> getNailBrands() {
		return nailBrands;
	}

	public ArrayList<Promotion> getPromotions() {
		return promotions;
	}

	/**
	 * Only logs after the framework default runs; none of the held lists or objects are released
	 * here.
	 */
	@Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("ON LOW MWMORY", "MEMORYYYYYYYYY");
    }

	public ArrayList<ColorGroup> getHairBrands() {
		return hairBrands;
	}

	public ArrayList<StoreLocation> getLocations() {
		return locations;
	}
	
	
}
