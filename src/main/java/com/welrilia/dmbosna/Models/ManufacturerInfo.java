package com.welrilia.dmbosna.Models;

import java.util.ArrayList;

/** Nail brand with its colours. */
public class ManufacturerInfo extends LogoItem {
	/**
	 * A final list, so fill it in place, since it cannot be reassigned.
	 */
	public final ArrayList<HairColor> colors = new ArrayList<HairColor>();
}
