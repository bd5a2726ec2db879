package com.welrilia.dmbosna.Models;

/** Working-hours PDF version and URL. */
public class WorkingHoursPdf {
	/**
	 * Both start as empty strings, not null, so they can be read before the PDF setters run.
	 */
	public String pdfVersion = "";
	public String pdfUrl = "";
}
