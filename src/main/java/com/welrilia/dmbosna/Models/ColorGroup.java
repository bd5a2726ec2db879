package com.welrilia.dmbosna.Models;

import java.util.ArrayList;

/** Hair-colour brand with its four palettes and the colours that have a group. */
public class ColorGroup extends LogoItem {
	public final ArrayList<HairColor> firstColors = new ArrayList<HairColor>();
	public final ArrayList<HairColor> secondColors = new ArrayList<HairColor>();
	public final ArrayList<HairColor> thirdColors = new ArrayList<HairColor>();
	public final ArrayList<HairColor> fourthColors = new ArrayList<HairColor>();
	/**
	 * The adders put each coded colour here as well as in its palette, as the same object.
	 */
	public final ArrayList<HairColor> codedColors = new ArrayList<HairColor>();
}
