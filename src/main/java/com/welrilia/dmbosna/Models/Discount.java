/*
 * Plain data holder for a weekly discount, with prices, amounts and dates kept as text.
 */
package com.welrilia.dmbosna.Models;

/** Weekly discount. */
public class Discount {
	public long id = 0;
	public String manufacturer = "";
	public String name = "";
	public String description = "";
	public String quantity = "";
	public String oldPrice = "";
	public String newPrice = "";
	public String saving = "";
	/**
	 * percent and ref start as the text "0", not empty; ownBrand starts false.
	 */
	public String percent = "0";
	public String validUntil = "";
	public String imagePath = "";
	public String ref = "0";
	public boolean ownBrand = false;
}
