/*
 * Plain data holder for a news entry; id starts at 0 and every text field starts empty.
 */
package com.welrilia.dmbosna.Models;

/** News item. */
public class NewsItem {
	public long id = 0;
	public String title = "";
	public String description = "";
	public String details = "";
	public String date = "";
	public String dateTo = "";
	public String image = "";
	public String subtitle = "";
	public String link = "";
}
