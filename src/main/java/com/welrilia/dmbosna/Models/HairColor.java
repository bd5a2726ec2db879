package com.welrilia.dmbosna.Models;

/** One colour tile, hair or nail. */
public class HairColor {
	/**
	 * 0 also means a missing or unparseable code.
	 */
	public int color = 0;
	public String name = "";
	public String group = "0";
}
