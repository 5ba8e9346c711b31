/*
 * Mutable order bean the game fills and passes to IPay.pay; an unset id stays null and an unset
 * price stays 0.
 */
package com.braverel.sdk;

/**
 * The game's order.
 */
public class PayParams {
	private String orderID;
	/** The amount in yuan. */
	private int price;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
