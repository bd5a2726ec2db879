/*
 * Plain data holder for an offer; all fields are text except id, 0 by default, and active, false
 * by default.
 */
package com.welrilia.dmbosna.Models;

/** New offer. */
public class Offer {
	public long id = 0;
	public String title = "";
	public String subtitle = "";
	public String description = "";
	public String price = "";
	public String quantity = "";
	public String date = "";
	public String dateTo = "";
	public String image = "";
	public String picture = "";
	public String link = "";
	public boolean active = false;
}
