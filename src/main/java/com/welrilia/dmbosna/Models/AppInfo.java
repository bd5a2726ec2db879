package com.welrilia.dmbosna.Models;

/** Working-hours PDF version and URL. */
public class AppInfo {
	public String pdfVersion = "";
	public String pdfUrl = "";
}
