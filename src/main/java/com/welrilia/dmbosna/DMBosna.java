package com.welrilia.dmbosna;

import android.app.Application;
import android.util.Log;

import com.welrilia.dmbosna.Models.Alert;
import com.welrilia.dmbosna.Models.AppInfo;
import com.welrilia.dmbosna.Models.Banner;
import com.welrilia.dmbosna.Models.Banner2;
import com.welrilia.dmbosna.Models.Catalog;
import com.welrilia.dmbosna.Models.ColorGroup;
import com.welrilia.dmbosna.Models.Discount;
import com.welrilia.dmbosna.Models.Location2;
import com.welrilia.dmbosna.Models.ManufacturerInfo;
import com.welrilia.dmbosna.Models.NewsItem;

import java.util.ArrayList;

/**
 * Application-wide holder for loaded lists and their loaded flags. Activities read and fill the
 * same list instances through the getters, so the lists are never replaced, only cleared.
 */
public class DMBosna extends Application {

	private ArrayList<ManufacturerInfo> stations = new ArrayList<ManufacturerInfo>();
	private ArrayList<Banner2> routes = new ArrayList<Banner2>();
	private ArrayList<Location2> tickets = new ArrayList<Location2>();
	private ArrayList<ColorGroup> news = new ArrayList<ColorGroup>();
	/**
	 * timetable, info and settings are not touched by reset(), so they keep their contents across
	 * a reset.
	 */
	private Catalog timetable = new Catalog();
	
	private ArrayList<NewsItem> lines = new ArrayList<NewsItem>();
	private ArrayList<Discount> schedules = new ArrayList<Discount>();
	private ArrayList<Alert> alerts = new ArrayList<Alert>();
	
	private AppInfo info = new AppInfo();
	
	private Banner settings = new Banner();
	
	public Banner getSettings() {
		return settings;
	}

	/**
	 * Each flag is set only by its setter or cleared by reset(); nothing here ties a flag to
	 * whether its list has items.
	 */
	private boolean stationsLoaded = false;
	private boolean linesLoaded = false;
	private boolean routesLoaded = false;
	private boolean ticketsLoaded = false;
	private boolean newsLoaded = false;
	private boolean dataLoaded = false;
	
	public void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}

	/**
	 * Empties every list in place and clears every loaded flag, so callers holding a list see it
	 * become empty.
	 */
	public void reset(){
		stations.clear();
		routes.clear();
		tickets.clear();
		news.clear();
		lines.clear();
		schedules.clear();
		alerts.clear();
		stationsLoaded = false;
		linesLoaded = false;
		routesLoaded = false;
		ticketsLoaded = false;
		newsLoaded = false;
		dataLoaded = false;
	}
	
	public void setRoutesLoaded(boolean routesLoaded) {
		this.routesLoaded = routesLoaded;
	}
	
	public AppInfo getInfo() {
		return info;
	}

	public void setTicketsLoaded(boolean ticketsLoaded) {
		this.ticketsLoaded = ticketsLoaded;
	}

	public void setStationsLoaded(boolean stationsLoaded) {
		this.stationsLoaded = stationsLoaded;
	}

	public boolean isDataLoaded() {
		return dataLoaded;
	}

	public void setLinesLoaded(boolean linesLoaded) {
		this.linesLoaded = linesLoaded;
	}

	public boolean isRoutesLoaded() {
		return routesLoaded;
	}

	public void setNewsLoaded(boolean newsLoaded) {
		this.newsLoaded = newsLoaded;
	}



	public boolean isTicketsLoaded() {
		return ticketsLoaded;
	}

	public boolean isStationsLoaded() {
		return stationsLoaded;
	}

	public boolean isLinesLoaded() {
		return linesLoaded;
	}

	public ArrayList<NewsItem> getLines() {
		return lines;
	}

	public ArrayList<Discount> getSchedules() {
		return schedules;
	}

	public ArrayList<Alert> getAlerts() {
		return alerts;
	}

	public boolean isNewsLoaded() {
		return newsLoaded;
	}

	public Catalog getTimetable() {
		return timetable;
	}

	public ArrayList<ManufacturerInfo> getStations() {
		return stations;
	}

	public ArrayList<Banner2> getRoutes() {
		return routes;
	}

	@Override
    public void onLowMemory() {
        // The superclass call must stay; this override only adds a log line.
        super.onLowMemory();
        Log.d("ON LOW MWMORY", "MEMORYYYYYYYYY");
    }

	public ArrayList<ColorGroup> getNews() {
		return news;
	}

	public ArrayList<Location2> getTickets() {
		return tickets;
	}
	
	
}
