package com.welrilia.dmbosna.Models;

import java.util.HashMap;

/** Brand promotion with the stores taking part (store id to date). */
public class Promotion {
	public String name = "";
	public String logo = "";
	public String description = "";
	/**
	 * A store id maps to one date. Putting the same id again replaces it.
	 */
	public final HashMap<String, String> locations = new HashMap<String, String>();
}
