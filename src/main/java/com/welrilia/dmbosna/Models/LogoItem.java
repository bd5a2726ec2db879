package com.welrilia.dmbosna.Models;

/** Base of the two colour-brand classes: brand name and logo path. */
public class LogoItem {
	/**
	 * Both fields are shared by ColorGroup and ManufacturerInfo through inheritance.
	 */
	public String imeProizvodjaca = "";
	public String logoProizvodjaca = "";
}
