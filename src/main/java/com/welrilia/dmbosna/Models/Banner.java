/*
 * Holds a banner's id, image URL and link; defaults are 0 and empty text.
 */
package com.welrilia.dmbosna.Models;

/** One-time popup banner. */
public class Banner {
	public long id = 0;
	public String imageUrl = "";
	public String link = "";
}
