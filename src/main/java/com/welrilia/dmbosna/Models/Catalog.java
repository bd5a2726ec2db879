/*
 * Plain data holder for a promo entry; fields left unset stay 0 or empty text rather than null.
 */
package com.welrilia.dmbosna.Models;

/** Promo strip on the News tab. */
public class Catalog {
	public long id = 0;
	public String type = "";
	public String title = "";
	public String promoText = "";
	public String details = "";
	public String dateFrom = "";
	public String dateTo = "";
	public String promoImage = "";
	public String image = "";
	public String link = "";
}
