/*
 * Holds one favourite nail colour: colour name, int colour code, brand name and brand logo.
 */
package com.welrilia.dmbosna.Models;

/** A favourite nail colour, stored as JSON with Gson. */
public class RSSOmiljeniNokti {
	public String imeBoje = "";
	public int kodBoje = 0;
	public String imeProizvodjaca = "";
	public String logoProizvodjaca = "";

	public RSSOmiljeniNokti() {
	}

	/**
	 * Copies each of the four fields from other; a null other throws NullPointerException.
	 */
	public RSSOmiljeniNokti(RSSOmiljeniNokti other) {
		this.imeBoje = other.imeBoje;
		this.kodBoje = other.kodBoje;
		this.imeProizvodjaca = other.imeProizvodjaca;
		this.logoProizvodjaca = other.logoProizvodjaca;
	}
}
