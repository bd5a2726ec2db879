/*
 * Immutable statistics row: ten final fields set once by the constructor and read back through one
 * getter each, with no logic or checks.
 */
package com.welrilia.dmbosna.Models;

/** A row of the statistics table. */
public class StatisticsEntry {
	private final long idStat;
	private final long id;
	private final String kat;
	private final int brprik;
	private final int brdod;
	private final int brtel;
	private final int brmap;
	private final String katPro;
	private final int korpa;
	private final String datum;

	/**
	 * Arguments map to fields in declaration order; the five int parameters brprik, brdod, brtel,
	 * brmap and korpa can be swapped without a compile error, so callers must keep this exact
	 * order.
	 */
	public StatisticsEntry(long idStat, long id, String kat, int brprik, int brdod, int brtel, int brmap,
			String katPro, int korpa, String datum) {
		this.idStat = idStat;
		this.id = id;
		this.kat = kat;
		this.brprik = brprik;
		this.brdod = brdod;
		this.brtel = brtel;
		this.brmap = brmap;
		this.katPro = katPro;
		this.korpa = korpa;
		this.datum = datum;
	}

	public long getIdStat() {
		return idStat;
	}

	public long getId() {
		return id;
	}

	public String getKat() {
		return kat;
	}

	public int getBrprik() {
		return brprik;
	}

	public int getBrdod() {
		return brdod;
	}

	public int getBrtel() {
		return brtel;
	}

	public int getBrmap() {
		return brmap;
	}

	public String getKatPro() {
		return katPro;
	}

	public int getKorpa() {
		return korpa;
	}

	public String getDatum() {
		return datum;
	}
}
