/*
 * Immutable shopping-list row; every field is final and set once by the constructor.
 */
package com.welrilia.dmbosna.Models;

/** A shopping-list row. */
public class ShopItem {
	public final int id;
	public final long idProizvoda;
	public final String katProShop;
	public final String name;
	public final String price;
	public final int quantity;
	public final int inCart;

	/**
	 * Arguments map to fields in declaration order; quantity and inCart are plain ints with no
	 * range check.
	 */
	public ShopItem(int id, long idProizvoda, String katProShop, String name, String price, int quantity, int inCart) {
		this.id = id;
		this.idProizvoda = idProizvoda;
		this.katProShop = katProShop;
		this.name = name;
		this.price = price;
		this.quantity = quantity;
		this.inCart = inCart;
	}
}
